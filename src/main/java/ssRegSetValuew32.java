/*
 * Applies a single string registry value. Install writes it locally with an update type, deinstall
 * reverses it through RegUnSetValue with the same data, and the cluster variants push a set or a
 * delete to the nodes in the "remoteNodes" input. Inputs are looked up by name through the
 * inherited retItem, and absent ones arrive as null. Each path reports progress to an optional
 * listener before touching the registry and maps native or remote errors to installer exceptions.
 * The cluster deinstall checks the local registry first to decide whether remote nodes get the
 * value copied or deleted.
 */
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiip.osd.win32.OiipwClusterWindowsOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixRegistryOps;

public class ssRegSetValuew32 extends ssWin32RegActionImpl implements OiilActionClusterOps
{
    public ssRegSetValuew32()
    {
    }

    public String getDescription(Vector inputs)
    {
        return "Sets the value for a registry variable; Key = " + retItem(inputs, "Key") + " SubKey = " + retItem(inputs, "SubKey") + " Value = " + retItem(inputs, "value") + " data = " + retItem(inputs, "data");
    }

    public void installAction(Vector inputs, Vector outLogObjects)
        throws OiilActionException
    {
        String key = (String)retItem(inputs, "Key");
        String subkey = (String)retItem(inputs, "SubKey");
        String value = (String)retItem(inputs, "value");
        String data = (String)retItem(inputs, "data");
        Integer updateType = (Integer)retItem(inputs, "updateType");
        // An absent updateType is treated as 0 and absent data as the empty string, so RegSetValue
        // receives non-null values for both.
        if(updateType == null)
            updateType = new Integer(0);
        if(data == null)
            data = "";
        OiixProgressListener listener = (OiixProgressListener)retItem(inputs, "ProgressListener");
        if(listener != null)
        {
            Object values[] = {
                OiixPathOps.getStandardForm(key + "/" + subkey)
            };
            String progressMessage = MessageFormat.format(OiActionWin32Res.getString("S_UPDATE_PROG_MSG"), values);
            listener.setStatus(progressMessage);
        }
        try
        {
            OiixRegistryOps.RegSetValue(key, subkey, value, data, updateType);
        }
        catch(OiilNativeException ne)
        {
            // For example, an exception string "X" gives identifier "SetValueXException" and
            // description resource "SetValueXException_desc".
            throw new OiilActionException("SetValue" + ne.getExceptionString() + "Exception", OiActionWin32Res.getString("SetValue" + ne.getExceptionString() + "Exception_desc"));
        }
    }
    
  public void clusterInstallAction(Vector inputs, Vector inLogObjects)
          throws OiilActionException
  {
        String[] selectedNodes = (String[])retItem(inputs, "remoteNodes");
        if ((selectedNodes != null) && (selectedNodes.length > 0))
       {
         String key = (String)retItem(inputs, "Key");
         String subKey = (String)retItem(inputs, "SubKey");
         String value = (String)retItem(inputs, "value");
         // Unlike installAction, data is not defaulted here, so it goes to the remote nodes
         // exactly as the input holds it, null included.
         String data = (String)retItem(inputs, "data");
      	 // The listener is cast to OiifrProgressActionListener rather than OiixProgressListener,
      	 // so a stored listener of another type fails with a ClassCastException.
      	 OiifrProgressActionListener listener = (OiifrProgressActionListener)retItem(inputs, "ProgressListener");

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
           throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
         }
    }
  }
    public void clusterDeinstallAction(Vector inputs, Vector inLogObjects)
        throws OiilDeinstallException {
        String[] selectedNodes = (String[])retItem(inputs, "remoteNodes");
        // With no remote nodes selected, the method returns without reporting progress or touching
        // any registry.
        if ((selectedNodes != null) && (selectedNodes.length > 0)) {
        String skey = (String)retItem(inputs, "Key");
        String ssubkey = (String)retItem(inputs, "SubKey");
        String svalue =  (String)retItem(inputs, "value");
        OiifrProgressActionListener listener = (OiifrProgressActionListener)retItem(inputs, "ProgressListener");
        String sNodesList = OiixFunctionOps.implodeList(selectedNodes, ",");
        // Key, value name and node list fill the resource text's three placeholders in order.
        Object[] arguments = { skey, svalue, sNodesList };
        String sProgMsg = MessageFormat.format(OiActionWin32Res.getString("S_CLUSTER_UNSET_REG_VALUE"), arguments);
        if (listener != null)
            listener.setStatus(sProgMsg);
        try {
            // If the value still exists locally, copy it to the remote nodes; otherwise delete it there.
            boolean exist = OiixRegistryOps.RegValueExists(skey, ssubkey, svalue);
            if (exist){
            	// The value is read back as a string, so the remote nodes receive whatever the
            	// local registry currently holds for it.
            	String data = OiixRegistryOps.RegGetStringValuew32(skey, ssubkey, svalue);
            	 OiipwClusterWindowsOps.registrySetValue(skey, ssubkey, svalue, data, selectedNodes);
            }
            else
              OiipwClusterWindowsOps.registryDeleteValue(skey, ssubkey, svalue, selectedNodes);
          }
          catch (OiipgRemoteOpsException oce)
          {
            throw new OiilDeinstallException("Cluster Exception", oce.getErrorMessage());
        } catch (OiilNativeException e) {
			OiiolTextLogger.appendException(e);
		}
      }
    }

  

    public void deinstallAction(Vector inputs, Vector inLogObjects)
        throws OiilDeinstallException
    {
        String key = (String)retItem(inputs, "Key");
        String subkey = (String)retItem(inputs, "SubKey");
        String value = (String)retItem(inputs, "value");
        String data = (String)retItem(inputs, "data");
        try
        {
            // Unlike the cluster deinstall, which works by value name, the local reversal also
            // passes the data input, which is not defaulted here and may be null.
            OiixRegistryOps.RegUnSetValue(key, subkey, value, data);
        }
        catch(OiilNativeException ne)
        {
            throw new OiilDeinstallException("SetValue" + ne.getExceptionString() + "Exception", OiActionWin32Res.getString("SetValue" + ne.getExceptionString() + "Exception_desc"));
        }
    }
}
