// Stand-in for the installer host's undo failure.
package oracle.sysman.oii.oiil;

public class OiilUndoException extends Exception
{
}
