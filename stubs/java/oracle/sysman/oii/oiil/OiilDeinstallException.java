// Stand-in for the installer host's deinstall failure: an id and its description, both in the message.
package oracle.sysman.oii.oiil;

public class OiilDeinstallException extends Exception
{
    public OiilDeinstallException(String id, String description)
    {
        super(id + ": " + description);
    }
}
