/*
 * Reads registry parameters by name from the action's input vector and applies them. Install
 * writes a string-array value to the local registry, deinstall removes that value, and the cluster
 * variants set or delete it on the remote nodes listed in the "remoteNodes" input. Each method
 * gathers its inputs through the inherited retItem and, where a listener is supplied, reports
 * progress before the registry call. Native and remote failures are rethrown as the installer's
 * action or deinstall exceptions.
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

public class ssRegSetStringArrayValuew32 extends ssWin32RegActionImpl implements OiilActionClusterOps
{

    public ssRegSetStringArrayValuew32()
    {
    }

    public String getDescription(Vector inputs)
    {
        // Missing inputs come back from retItem as null, and string concatenation prints them as
        // "null", so a description can be built even when parameters are absent.
        return "Sets the value for a registry variable; Key = " + retItem(inputs, "Key") + " SubKey = " + retItem(inputs, "SubKey") + " Value = " + retItem(inputs, "value") + " data = " + retItem(inputs, "data");
    }

    public void installAction(Vector inputs, Vector outLogObjects)
        throws OiilActionException
    {
        String key = (String)retItem(inputs, "Key");
        String subkey = (String)retItem(inputs, "SubKey");
        String value = (String)retItem(inputs, "value");
        // The data input must be a String array; any other stored type fails this cast with a
        // ClassCastException before the registry is touched.
        String data[] = (String[])retItem(inputs, "data");
        OiixProgressListener listener = (OiixProgressListener)retItem(inputs, "ProgressListener");
        if(listener != null)
        {
            // The one format argument is the key and subkey joined with "/" and then passed
            // through getStandardForm, so "HKLM" and "SOFTWARE\App" start out as
            // "HKLM/SOFTWARE\App".
            Object values[] = {
                OiixPathOps.getStandardForm(key + "/" + subkey)
            };
            String progressMessage = MessageFormat.format(OiActionWin32Res.getString("S_UPDATE_PROG_MSG"), values);
            listener.setStatus(progressMessage);
        }
        try
        {
            OiixRegistryOps.RegSetStringArrayValue(key, subkey, value, data);
        }
        catch(OiilNativeException ne)
        {
            // The native exception string picks both the identifier and the resource key: a string
            // "X" yields identifier "SetValueXException" and description resource
            // "SetValueXException_desc".
            throw new OiilActionException("SetValue" + ne.getExceptionString() + "Exception", OiActionWin32Res.getString("SetValue" + ne.getExceptionString() + "Exception_desc"));
        }
    }
    
  public void clusterInstallAction(Vector inputs, Vector inLogObjects)
    throws OiilActionException
  {
    String[] selectedNodes = (String[])retItem(inputs, "remoteNodes");
    // With no remote nodes selected, nothing is reported or written.
    if ((selectedNodes != null) && (selectedNodes.length > 0))
    {
      String key = (String)retItem(inputs, "Key");
      String subKey = (String)retItem(inputs, "SubKey");
      String value = (String)retItem(inputs, "value");
      String[] data = (String[])retItem(inputs, "data");
      OiixProgressListener listener = (OiixProgressListener)retItem(inputs, "ProgressListener");
      

      // The node names are combined with a comma separator so the progress text can show them as
      // one argument after the key and the value name.
      String sNodesList = OiixFunctionOps.implodeList(selectedNodes, ",");
      Object[] arguments = { key, value, sNodesList };
      String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_SET_REG_VALUE"), arguments);
      if (listener != null) {
        listener.setStatus(sProgMsg);
      }
      try
      {
        OiipwClusterWindowsOps.registrySetValue(key, subKey, value, data, selectedNodes);
      }
      catch (OiipgRemoteOpsException oce)
      {
        // Only the remote operation's error message is kept; the fixed "Cluster Exception"
        // identifier does not tell failure kinds apart.
        throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
      }
    }
  }
 
  public void clusterDeinstallAction(Vector inputs, Vector inLogObjects)
    throws OiilDeinstallException
  {
    String[] selectedNodes = (String[])retItem(inputs, "remoteNodes");
    if ((selectedNodes != null) && (selectedNodes.length > 0))
    {
      String skey = (String)retItem(inputs, "Key");
      String ssubkey = (String)retItem(inputs, "SubKey");
      String svalue =  (String)retItem(inputs, "value");
      OiixProgressListener listener = (OiixProgressListener)retItem(inputs, "ProgressListener");
      String sNodesList = OiixFunctionOps.implodeList(selectedNodes, ",");
      Object[] arguments = { skey, svalue, sNodesList };
      String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_UNSET_REG_VALUE"), arguments);
      if (listener != null) {
        listener.setStatus(sProgMsg);
      }
      try
      {
        // Removes the value by name on each selected node; no data input is read, because deletion
        // needs only the key, subkey and value name.
        OiipwClusterWindowsOps.registryDeleteValue(skey, ssubkey, svalue, selectedNodes);
      }
      catch (OiipgRemoteOpsException oce)
      {
        throw new OiilDeinstallException("Cluster Exception", oce.getErrorMessage());
      }
    }
  }


    public void deinstallAction(Vector inputs, Vector inLogObjects)
        throws OiilDeinstallException
    {
        String key = (String)retItem(inputs, "Key");
        String subkey = (String)retItem(inputs, "SubKey");
        String value = (String)retItem(inputs, "value");
        try
        {
            // The local deinstall deletes the value outright and reuses the SetValue-prefixed
            // exception keys of the install path.
            OiixRegistryOps.RegDeleteValue(key, subkey, value);
        }
        catch(OiilNativeException ne)
        {
            throw new OiilDeinstallException("SetValue" + ne.getExceptionString() + "Exception", OiActionWin32Res.getString("SetValue" + ne.getExceptionString() + "Exception_desc"));
        }
    }
}
