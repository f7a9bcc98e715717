// Stand-in for the installer host's interface of an action that can run again on a cloned home.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilActionCloneCapable
{
    void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException;
}
