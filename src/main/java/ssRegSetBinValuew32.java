/*
 * Wraps the setting of a binary registry value, passed in as the String "data", as an installer
 * action. installAction writes the value named by "value" under "Key" and "SubKey" locally, and
 * deinstallAction deletes only that value, leaving the key in place. The cluster variants set or
 * delete the same value on each node in "remoteNodes" and do nothing when that list is null or
 * empty. Native failures are named "SetValue" + exception string + "Exception" and described from
 * OiActionWin32Res.
 */
import java.text.MessageFormat;
import java.util.Vector;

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
 * This class represents a generic Windows Registry Set Binary Value action.
 */
public class ssRegSetBinValuew32 extends ssWin32RegActionImpl implements OiilActionClusterOps
{
  public String getDescription(Vector inputs)
  {
    // The description reports the key, subkey, value name and data exactly as retItem returns
    // them.
    return "Sets the value for a registry variable; Key = "+retItem(inputs,"Key")+" SubKey = "+
      retItem(inputs,"SubKey") + " Value = " + retItem( inputs, "value") + " data = "+retItem( inputs, "data");
  }

   @Override
   public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException
   {
      String sKey =  (String)retItem(inputs, "Key");
      String sSubKey =  (String)retItem(inputs, "SubKey");
      String sValue =  (String)retItem(inputs, "value");
      // The binary data is carried as a String, and RegSetBinValue receives it as given.
      String sData =  (String)retItem(inputs, "data");

      OiixProgressListener oListnr = (OiixProgressListener) retItem(inputs, "ProgressListener");

/* register action descriptor with progress indicator  */

      if (oListnr != null)
      {
         // The progress message names only the key path, not the value name or the data.
         String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_UPDATE_PROG_MSG"), new String[] {OiixPathOps.getStandardForm(sKey + "/" + sSubKey)});
         oListnr.setStatus(sProgMsg);
      }
      try
      {
        OiixRegistryOps.RegSetBinValue(sKey, sSubKey, sValue, sData);
      }
      catch (OiilNativeException ne)
      {
        // The "SetValue" prefix is shared with the numeric value action, so both actions read the
        // same resource entries.
        throw new OiilActionException("SetValue" + ne.getExceptionString() +"Exception", OiActionWin32Res.getString("SetValue" + ne.getExceptionString() +"Exception_desc"));
      }
   }

  public void clusterInstallAction(Vector inputs, Vector inLogObjects) throws OiilActionException {
  // set given registry value against all selected cluster nodes
    String[] selected_nodes = (String[]) retItem( inputs, "remoteNodes");
    if ( selected_nodes != null ) {
      if ( selected_nodes.length > 0 ) {

        String sKey =  (String)retItem(inputs, "Key");
        String sSubKey =  (String)retItem(inputs, "SubKey");
        String sValue =  (String)retItem(inputs, "value");
        String sData =  (String)retItem(inputs, "data");

        // Here the listener is cast to OiixProgressListener, the type installAction uses, not
        // OiifrProgressActionListener.
        OiixProgressListener listener = (OiixProgressListener)retItem( inputs, "ProgressListener");

        String sNodes = OiixFunctionOps.implodeList(selected_nodes, ",");

        // The pattern gets three arguments: the key, the value name and the comma-joined node
        // list.
        String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_SET_REG_DATA"), new Object[] {sKey, sValue, sNodes});
        if ( listener != null) {
          listener.setStatus(sProgMsg);
        }
        try {
          // The binary data goes to the cluster call as the same String used locally.
          OiipwClusterWindowsOps.registrySetValue(sKey, sSubKey, sValue, sData, selected_nodes); 
        } catch (OiipgRemoteOpsException oce) {
          throw new OiilActionException( "Cluster Exception", oce.getErrorMessage());
        }
      }
    }
  }
    
  /**
   * Undoes the cluster set by deleting the named value on each selected node, and never reads the
   * data input.
   */
  public void clusterDeinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException {
  // delete given registry value against all selected cluster nodes
    String[] selected_nodes = (String[]) retItem( inputs, "remoteNodes");
    if ( selected_nodes != null ) {
      if ( selected_nodes.length > 0 ) {
        String skey =  (String)retItem(inputs, "Key");
        String ssubkey =  (String)retItem(inputs, "SubKey");
        String svalue =  (String)retItem(inputs, "value");

        OiixProgressListener listener = (OiixProgressListener)retItem( inputs, "ProgressListener");

        String sNodes = OiixFunctionOps.implodeList(selected_nodes, ",");

        // The unset message takes the same three arguments as the set message, with no data.
        String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_UNSET_REG_DATA"), new Object[] {skey, svalue, sNodes});
        if ( listener != null) {
          listener.setStatus(sProgMsg);
        }
        try {
          OiipwClusterWindowsOps.registryDeleteValue( skey , ssubkey, svalue, selected_nodes); 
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
      String sValue = (String)retItem(inputs, "value");

      try
      {
        // Deletes only the named value, so the key and any other values under it stay.
        OiixRegistryOps.RegDeleteValue(sKey, sSubKey, sValue);
      }
      catch (OiilNativeException ne)
      {
        // The "SetValue" prefix is reused on deinstall, so the error entries match those of
        // install.
        throw new OiilDeinstallException("SetValue" + ne.getExceptionString() +"Exception", OiActionWin32Res.getString("SetValue" + ne.getExceptionString() +"Exception_desc"));
      }
   }
}
