/*
 * Wraps a registry key copy as an installer action, reading every input by name through retItem
 * from the inputs vector. installAction copies the source key and subkey onto the destination on
 * the local machine, and deinstallAction deletes the destination key. The cluster variants pass
 * only the destination key, the destination subkey and the selected nodes to the cluster
 * operations. Native failures become OiilActionException or OiilDeinstallException, named with a
 * "Copy" prefix and described from OiActionWin32Res, while remote failures become a "Cluster
 * Exception" that carries the remote error message.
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
 * This class represents a generic Windows Registry Copy Key action.
 */
public class ssRegCopyKeyw32 extends ssWin32RegActionImpl implements OiilActionClusterOps
{
  /**
   * Names the source and the destination location, each in parentheses.
   */
  public String getDescription(Vector inputs)
  {
    // retItem results are concatenated as they come, so an absent input shows up here as whatever
    // retItem returns for it.
    return "Copies from the source location (Key = "+retItem(inputs,"sKey")+" SubKey = "+retItem(inputs,"sSubKey")+") to the destination location (Key = "+retItem(inputs,"dKey")+" SubKey = "+retItem(inputs,"dSubKey")+")";
  }

   @Override
   public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException
   {
      // The casts require each of these inputs to be a String, or a ClassCastException is thrown
      // before any registry work starts.
      String sKey =  (String)retItem(inputs, "sKey");
      String sSubKey =  (String)retItem(inputs, "sSubKey");
      String dKey =  (String)retItem(inputs, "dKey");
      String dSubKey =  (String)retItem(inputs, "dSubKey");

      OiixProgressListener oListnr = (OiixProgressListener) retItem(inputs, "ProgressListener");

/* register action descriptor with progress indicator  */

      if (oListnr != null)
      {
         // The message pattern gets the source path as argument 0 and the destination path as
         // argument 1, each built as key plus "/" plus subkey and then passed through
         // getStandardForm.
         String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_COPY_PROG_MSG"), new String[] {OiixPathOps.getStandardForm(sKey + "/" + sSubKey), OiixPathOps.getStandardForm(dKey + "/" + dSubKey)});
         oListnr.setStatus(sProgMsg);
      }
      try
      {
        OiixRegistryOps.RegCopyKey(sKey, sSubKey, dKey, dSubKey);
      }
      catch (OiilNativeException ne)
      {
        // For an exception string such as "AccessDenied", the name becomes
        // "CopyAccessDeniedException" and the description key "CopyAccessDeniedException_desc",
        // which getString first tries with "_runtime" appended.
        String errorName = "Copy" + ne.getExceptionString();
        String errorDescription = OiActionWin32Res.getString(errorName + "Exception_desc");
        throw new OiilActionException(errorName +"Exception", errorDescription);
      }
   }

  public void clusterInstallAction(Vector inputs, Vector inLogObjects) throws OiilActionException {
  // copy given nt registry key against all selected cluster nodes

    String[] selected_nodes = (String[]) retItem( inputs, "remoteNodes");
    // If remoteNodes is missing or empty, the method does nothing and throws nothing.
    if ( selected_nodes != null ) {
      if ( selected_nodes.length > 0 ) {

        String sKey =  (String)retItem(inputs, "sKey");
        String sSubKey =  (String)retItem(inputs, "sSubKey");
        String dKey =  (String)retItem(inputs, "dKey");
        String dSubKey =  (String)retItem(inputs, "dSubKey");

        OiifrProgressActionListener listener = (OiifrProgressActionListener)retItem( inputs, "ProgressListener");
        // The node names are joined with commas only for the progress message, while the array
        // itself goes to the cluster call.
        String sNodes = OiixFunctionOps.implodeList(selected_nodes, ",");

        // The pattern gets the destination key as argument 0 and the node list as argument 1.
        String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_COPY_REG_KEY"), new Object[] {dKey, sNodes});
        if ( listener != null) {
          listener.setStatus(sProgMsg);
        }
        try {
          // Only the destination key and subkey are passed, together with the node array.
          OiipwClusterWindowsOps.registryCopyKey( dKey , dSubKey, selected_nodes); 
        } catch (OiipgRemoteOpsException oce) {
          throw new OiilActionException( "Cluster Exception", oce.getErrorMessage());
        }
      }
    }
  }
    
  /**
   * Undoes the cluster copy by deleting the destination key and subkey on every selected node, and
   * is skipped when the node list is null or empty.
   */
  public void clusterDeinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException {
  // delete given nt registry key against all selected cluster nodes
    String[] selected_nodes = (String[]) retItem( inputs, "remoteNodes");
    if ( selected_nodes != null ) {
      if ( selected_nodes.length > 0 ) {

        String sKey =  (String)retItem(inputs, "sKey");
        String sSubKey =  (String)retItem(inputs, "sSubKey");
        String dKey =  (String)retItem(inputs, "dKey");
        String dSubKey =  (String)retItem(inputs, "dSubKey");

        OiifrProgressActionListener listener = (OiifrProgressActionListener)retItem( inputs, "ProgressListener");
        String sNodes = OiixFunctionOps.implodeList(selected_nodes, ",");

        // The pattern gets the destination key and the node list.
        String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_DELETE_REG_KEY"), new Object[] {dKey, sNodes});
        if ( listener != null) {
          listener.setStatus(sProgMsg);
        }
        try {
          OiipwClusterWindowsOps.registryDeleteKey( dKey , dSubKey, selected_nodes); 
        } catch (OiipgRemoteOpsException oce) {
          throw new OiilDeinstallException( "Cluster Exception", oce.getErrorMessage());
        }
      }
    }
  } 

   public void deinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException
   {
      String sKey = (String)retItem(inputs, "sKey");
      String sSubKey = (String)retItem(inputs, "sSubKey");
      String dKey = (String)retItem(inputs, "dKey");
      String dSubKey = (String)retItem(inputs, "dSubKey");

      try
      {
        // Removes the destination key, the one the install wrote, and leaves the source untouched.
        OiixRegistryOps.RegDeleteKey(dKey, dSubKey);
      }
      catch (OiilNativeException ne)
      {
        // The "Copy" prefix is reused here, so install and deinstall failures share the same
        // resource entries.
        throw new OiilDeinstallException("Copy" + ne.getExceptionString() +"Exception", OiActionWin32Res.getString("Copy" + ne.getExceptionString() +"Exception_desc"));
      }
   }
}
