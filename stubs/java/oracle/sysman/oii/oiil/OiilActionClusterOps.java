// Stand-in for the installer host's interface of an action that also runs on a cluster's other nodes.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilActionClusterOps
{
    void clusterInstallAction(Vector inputs, Vector inLogObjects) throws OiilActionException;

    void clusterDeinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException;
}
