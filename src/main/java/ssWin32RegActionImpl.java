/*
 * Supplies shared behaviour for the registry actions. retItem looks up named inputs, and both
 * cloning and save-and-install simply rerun installAction, which subclasses supply. The
 * save-and-deinstall, undo and commit hooks do nothing, so no backup objects are produced or
 * consumed here.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public abstract class ssWin32RegActionImpl
    implements OiilAction, OiilActionCloneCapable
{
    public ssWin32RegActionImpl()
    {
    }

    public void cloneAction(Vector inputs, Vector outLogObjects)
        throws OiilActionException
    {
        installAction(inputs, outLogObjects);
    }

    public void saveAndInstallAction(Vector inputs, Vector outLogObjects, Vector outBackupObjects)
        throws OiilActionException
    {
        installAction(inputs, outLogObjects);
    }

    /**
     * Leaves outBackupObjects and outLogObjects untouched.
     */
    public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects, Vector outLogObjects, Vector outBackupObjects)
        throws OiilDeinstallException
    {
    }

    public void undoInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects)
        throws OiilUndoException
    {
    }

    public void undoDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects)
        throws OiilUndoException
    {
    }

    public void commitInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects)
        throws OiilCommitException
    {
    }

    public void commitDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects)
        throws OiilCommitException
    {
    }

    Object retItem(Vector inputs, String param)
    {
        // A position of -1 means the parameter is not in the vector and yields null. Otherwise the
        // element is cast to OiilActionInputElement and its stored object is returned uncast,
        // leaving the type check to each caller's own cast.
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        if(pos == -1)
        {
            return null;
        } else
        {
            OiilActionInputElement element = (OiilActionInputElement)inputs.elementAt(pos);
            return element.getObject();
        }
    }
}
