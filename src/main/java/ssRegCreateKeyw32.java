/*
 * Wraps registry key creation as an installer action, with inputs "Key" and "SubKey" read from the
 * inputs vector through retItem. installAction creates the key locally, and deinstallAction
 * removes it with RegDeleteEmptyKey. The cluster variants create or delete the same key on each
 * node in "remoteNodes" and do nothing when that list is null or empty. Native failures are
 * reported with names of the form "Create" + exception string + "Exception", and their
 * descriptions are looked up in OiActionWin32Res.
 */
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiip.osd.win32.OiipwClusterWindowsOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixRegistryOps;

/**
 * This class represents a generic Windows Registry Create Key action.
 */
public class ssRegCreateKeyw32 extends ssWin32RegActionImpl implements OiilActionClusterOps
{
  public String getDescription(Vector inputs)
  {
    // Absent inputs are concatenated as whatever retItem returns for them.
    return "Creates a key ; Key = "+retItem(inputs,"Key")+" SubKey = "+retItem(inputs,"SubKey");
  }

   @Override
   public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException
   {
      // Both inputs must be Strings, or the cast throws before the listener is consulted.
      String sKey =  (String)retItem(inputs, "Key");
      String sSubKey =  (String)retItem(inputs, "SubKey");

      OiixProgressListener oListnr = (OiixProgressListener) retItem(inputs, "ProgressListener");

/* register action descriptor with progress indicator  */

      if (oListnr != null)
      {
         // The pattern gets a single argument, the key and subkey joined with "/" and normalized
         // by getStandardForm.
         String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CREATE_PROG_MSG"), new String[] {OiixPathOps.getStandardForm(sKey + "/" + sSubKey)});
         oListnr.setStatus(sProgMsg);
      }
      try
      {
        OiixRegistryOps.RegCreateKey(sKey, sSubKey);
      }
      catch (OiilNativeException ne)
      {
        // For example, an exception string of "Exists" gives the name "CreateExistsException" and
        // the description key "CreateExistsException_desc".
        throw new OiilActionException("Create" + ne.getExceptionString() +"Exception", OiActionWin32Res.getString("Create" + ne.getExceptionString() +"Exception_desc"));
      }
   }

  public void clusterInstallAction(Vector inputs, Vector inLogObjects) throws OiilActionException {
  // create given nt registry key against all selected cluster nodes
    String[] selected_nodes = (String[]) retItem( inputs, "remoteNodes");
    if ( selected_nodes != null ) {
      if ( selected_nodes.length > 0 ) {
        String sKey =  (String)retItem(inputs, "Key");
        String sSubKey =  (String)retItem(inputs, "SubKey");

        OiifrProgressActionListener listener = (OiifrProgressActionListener)retItem( inputs, "ProgressListener");

        // The comma-joined node names feed only the progress message.
        String sNodes = OiixFunctionOps.implodeList(selected_nodes, ",");

        // The pattern gets the key as argument 0 and the node list as argument 1.
        String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_CREATE_REG_KEY"), new Object[] {sKey, sNodes});
        if ( listener != null) {
          listener.setStatus(sProgMsg);
        }
        try {
          OiipwClusterWindowsOps.registryCreateKey(sKey , sSubKey, selected_nodes); 
        } catch (OiipgRemoteOpsException oce) {
          throw new OiilActionException( "Cluster Exception", oce.getErrorMessage());
        }
      }
    }
  }
    
  public void clusterDeinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException {
  // delete given nt registry key against all selected cluster nodes
    String[] selected_nodes = (String[]) retItem( inputs, "remoteNodes");
    if ( selected_nodes != null ) {
      if ( selected_nodes.length > 0 ) {
        String sKey =  (String)retItem(inputs, "Key");
        String sSubKey =  (String)retItem(inputs, "SubKey");
        OiifrProgressActionListener listener = (OiifrProgressActionListener)retItem( inputs, "ProgressListener");

        String sNodes = OiixFunctionOps.implodeList(selected_nodes, ",");

        // This is the same message key the copy action uses for its cluster delete, filled with
        // the created key and the node list.
        String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_DELETE_REG_KEY"), new Object[] {sKey, sNodes});
        if ( listener != null) {
          listener.setStatus(sProgMsg);
        }
        try {
          // Deletes the created key on each selected node, and a remote failure is rethrown with
          // the remote error message.
          OiipwClusterWindowsOps.registryDeleteKey(sKey , sSubKey, selected_nodes); 
        } catch (OiipgRemoteOpsException oce) {
          throw new OiilDeinstallException( "Cluster Exception", oce.getErrorMessage());
        }
      }
    }
  } 

   public void deinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException
   {
      String sKey = (String)retItem(inputs, "Key");
      String sSubKey = (String)retItem(inputs, "SubKey");

      try
      {
        // This uses RegDeleteEmptyKey, whereas the copy action's deinstall uses RegDeleteKey.
        OiixRegistryOps.RegDeleteEmptyKey(sKey, sSubKey);
      }
      catch (OiilNativeException ne)
      {
        // The "Create" prefix is kept on deinstall, so the error text comes from the same resource
        // entries as install failures.
        throw new OiilDeinstallException("Create" + ne.getExceptionString() +"Exception", OiActionWin32Res.getString("Create" + ne.getExceptionString() +"Exception_desc"));
      }
   }
}
