// Stand-in for the installer host's text log: prints the exception on standard error.
package oracle.sysman.oii.oiio.oiiol;

public class OiiolTextLogger
{
    public static void appendException(Exception e)
    {
        System.err.println(e);
    }
}
