// Stand-in for the installer host's commit failure.
package oracle.sysman.oii.oiil;

public class OiilCommitException extends Exception
{
}
