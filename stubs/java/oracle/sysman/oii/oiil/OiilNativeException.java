// Stand-in for the installer host's failure of a native (registry) call: NotFound or Access.
package oracle.sysman.oii.oiil;

public class OiilNativeException extends Exception
{
    public OiilNativeException(String exceptionString)
    {
        super(exceptionString);
    }

    public String getExceptionString()
    {
        return getMessage();
    }
}
