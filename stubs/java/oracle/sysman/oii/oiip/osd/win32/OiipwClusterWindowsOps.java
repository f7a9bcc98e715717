// Stand-in for the installer host's registry operations on a cluster's remote nodes: each call is
// done on every node's registry in turn, the key written "\\<node>\<key>" (see OiixRegistryOps).
package oracle.sysman.oii.oiip.osd.win32;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiix.OiixRegistryOps;

public class OiipwClusterWindowsOps
{
    private interface NodeOperation
    {
        void run(String nodeKey) throws OiilNativeException;
    }

    private static void onEachNode(String key, String[] nodes, NodeOperation operation) throws OiipgRemoteOpsException
    {
        for (String node : nodes)
        {
            try
            {
                operation.run("\\\\" + node + "\\" + key);
            }
            catch (OiilNativeException e)
            {
                throw new OiipgRemoteOpsException(node + ": " + e.getExceptionString());
            }
        }
    }

    public static void registryCreateKey(String key, String subKey, String[] nodes) throws OiipgRemoteOpsException
    {
        onEachNode(key, nodes, nodeKey -> OiixRegistryOps.RegCreateKey(nodeKey, subKey));
    }

    /** Copies this machine's key to the same place on each node. */
    public static void registryCopyKey(String key, String subKey, String[] nodes) throws OiipgRemoteOpsException
    {
        onEachNode(key, nodes, nodeKey -> OiixRegistryOps.RegCopyKey(key, subKey, nodeKey, subKey));
    }

    public static void registryDeleteKey(String key, String subKey, String[] nodes) throws OiipgRemoteOpsException
    {
        onEachNode(key, nodes, nodeKey -> OiixRegistryOps.RegDeleteKey(nodeKey, subKey));
    }

    public static void registryDeleteValue(String key, String subKey, String value, String[] nodes) throws OiipgRemoteOpsException
    {
        onEachNode(key, nodes, nodeKey -> OiixRegistryOps.RegDeleteValue(nodeKey, subKey, value));
    }

    public static void registrySetValue(String key, String subKey, String value, String data, String[] nodes) throws OiipgRemoteOpsException
    {
        onEachNode(key, nodes, nodeKey -> OiixRegistryOps.RegSetValue(nodeKey, subKey, value, data, 0));
    }

    public static void registrySetValue(String key, String subKey, String value, Integer data, String[] nodes) throws OiipgRemoteOpsException
    {
        onEachNode(key, nodes, nodeKey -> OiixRegistryOps.RegSetNumValue(nodeKey, subKey, value, data));
    }

    public static void registrySetValue(String key, String subKey, String value, String[] data, String[] nodes) throws OiipgRemoteOpsException
    {
        onEachNode(key, nodes, nodeKey -> OiixRegistryOps.RegSetStringArrayValue(nodeKey, subKey, value, data));
    }
}
