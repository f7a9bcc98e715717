// Stand-in for the installer host's failure of an operation on a cluster's remote node.
package oracle.sysman.oii.oiip.oiipg;

public class OiipgRemoteOpsException extends Exception
{
    public OiipgRemoteOpsException(String errorMessage)
    {
        super(errorMessage);
    }

    public String getErrorMessage()
    {
        return getMessage();
    }
}
