/*
 * Wraps the setting of a numeric registry value, taken from the Integer input "data", as an
 * installer action. installAction writes the value named by "value" under "Key" and "SubKey"
 * locally, and deinstallAction deletes just that value. The cluster variants set or delete it on
 * each node in "remoteNodes" and are skipped when that list is null or empty. Native failures are
 * named with the "SetValue" prefix, the same one the binary action uses, so both actions read the
 * same description entries.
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
 * This class represents a generic Windows Registry Set Numeric Value action.
 */
public class ssRegSetNumValuew32 extends ssWin32RegActionImpl implements OiilActionClusterOps
{
  public String getDescription(Vector inputs)
  {
    // Values are concatenated as returned, so an Integer data input is printed in decimal.
    return "Sets the value for a registry variable; Key = "+retItem(inputs,"Key")+" SubKey = "+
      retItem(inputs,"SubKey") + " Value = " + retItem( inputs, "value") + " data = "+retItem( inputs, "data");
  }

   @Override
   public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException
   {
      String sKey =  (String)retItem(inputs, "Key");
      String sSubKey =  (String)retItem(inputs, "SubKey");
      String sValue =  (String)retItem(inputs, "value");
      // The data input must be an Integer, and a String here makes the cast throw
      // ClassCastException.
      Integer sData =  (Integer)retItem(inputs, "data");

      OiixProgressListener oListnr = (OiixProgressListener) retItem(inputs, "ProgressListener");

/* register action descriptor with progress indicator  */

      if (oListnr != null)
      {
         // Uses the same update message as the binary action, naming only the key path.
         String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_UPDATE_PROG_MSG"), new String[] {OiixPathOps.getStandardForm(sKey + "/" + sSubKey)});
         oListnr.setStatus(sProgMsg);
      }
      try
      {
        OiixRegistryOps.RegSetNumValue(sKey, sSubKey, sValue, sData);
      }
      catch (OiilNativeException ne)
      {
        // For an exception string such as "Denied", the name is "SetValueDeniedException" and its
        // description key is "SetValueDeniedException_desc".
        throw new OiilActionException("SetValue" + ne.getExceptionString() +"Exception", OiActionWin32Res.getString("SetValue" + ne.getExceptionString() +"Exception_desc"));
      }
   }

  public void clusterInstallAction(Vector inputs, Vector inLogObjects) throws OiilActionException {
  // set given registry value against all selected cluster nodes
        String sKey =  (String)retItem(inputs, "Key");
        String sSubKey =  (String)retItem(inputs, "SubKey");
        String sValue =  (String)retItem(inputs, "value");
        Integer sData =  (Integer)retItem(inputs, "data");
    String[] selected_nodes = (String[]) retItem( inputs, "remoteNodes");
    if ( selected_nodes != null ) {
      if ( selected_nodes.length > 0 ) {

        OiixProgressListener listener = (OiixProgressListener)retItem( inputs, "ProgressListener");

        String sNodes = OiixFunctionOps.implodeList(selected_nodes, ",");

        // This uses S_CLUSTER_SET_REG_VALUE, where the binary action uses S_CLUSTER_SET_REG_DATA,
        // with the same three arguments: key, value name and nodes.
        String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_SET_REG_VALUE"), new Object[] {sKey, sValue, sNodes});
        if ( listener != null) {
          listener.setStatus(sProgMsg);
        }
        try {
          // The data is passed as an Integer to the cluster call.
          OiipwClusterWindowsOps.registrySetValue(sKey, sSubKey, sValue, sData, selected_nodes); 
        } catch (OiipgRemoteOpsException oce) {
          throw new OiilActionException( "Cluster Exception", oce.getErrorMessage());
        }
      }
    }
  }
    
  /**
   * Undoes the cluster set by deleting the named value on every selected node, and never reads the
   * data input.
   */
  public void clusterDeinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException {
  // delete given registry value against all selected cluster nodes
    String[] selected_nodes = (String[]) retItem( inputs, "remoteNodes");
    if ( selected_nodes != null ) {
      if ( selected_nodes.length > 0 ) {
        String sKey =  (String)retItem(inputs, "Key");
        String sSubKey =  (String)retItem(inputs, "SubKey");
        String sValue =  (String)retItem(inputs, "value");
        OiixProgressListener listener = (OiixProgressListener)retItem( inputs, "ProgressListener");

        String sNodes = OiixFunctionOps.implodeList(selected_nodes, ",");

        // Key, value name and node list are passed to S_CLUSTER_UNSET_REG_VALUE, as the other set
        // value actions pass them.
        String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_UNSET_REG_VALUE"), new Object[] {sKey, sValue, sNodes});
        if ( listener != null) {
          listener.setStatus(sProgMsg);
        }
        try {
          // A remote failure is rethrown as a deinstall "Cluster Exception" that carries the
          // remote error message.
          OiipwClusterWindowsOps.registryDeleteValue(sKey , sSubKey, sValue, selected_nodes); 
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
        // Deletes only the value named by "value" and leaves the key and its other values in
        // place.
        OiixRegistryOps.RegDeleteValue(sKey, sSubKey, sValue);
      }
      catch (OiilNativeException ne)
      {
        // The "SetValue" prefix is kept on deinstall, so failures there map to the same resource
        // entries as install failures.
        throw new OiilDeinstallException("SetValue" + ne.getExceptionString() +"Exception", OiActionWin32Res.getString("SetValue" + ne.getExceptionString() +"Exception_desc"));
      }
   }
}
