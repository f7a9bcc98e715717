// Stand-in for the installer host's install failure: an id and its description, both in the message.
package oracle.sysman.oii.oiil;

public class OiilActionException extends Exception
{
    public OiilActionException(String id, String description)
    {
        super(id + ": " + description);
    }
}
