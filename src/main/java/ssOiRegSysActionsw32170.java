/*
 * Declares native registry operations backed by a DLL that is loaded once, when the class
 * initializes, from the installer's native library directory. Each operation takes a root key, a
 * subkey and a target machine name, and reports failure through OiilNativeException.
 */
import oracle.sysman.oii.oiil.OiilNativeException;

public class ssOiRegSysActionsw32170
{
	static 
	{
		// The directory property is joined to the file name with no separator added, so its value
		// must already end in one.
		String toLoad = System.getProperty("oracle.installer.NatLibDir") + "w32RegActions170.dll";
		try{
			System.load(toLoad);
		}
		catch(Exception e)
		{
			// A caught exception is printed and not rethrown, so class initialization still
			// finishes.
			e.printStackTrace();
		}
	}
		
	public native static void RegCopyKey(String sourceKey, String sourceSubKey, String destKey, String destSubKey, String machineName) throws OiilNativeException;
	public native static void RegCreateKey(String key, String subKey, String machineName) throws OiilNativeException;
	public native static void RegDeleteKey(String key, String subKey, String machineName) throws OiilNativeException;	
	public native static void RegDeleteEmptyKey(String key, String subKey, String machineName) throws OiilNativeException;	
	public native static void RegSetValue(String key, String subKey, String valueName, String data, String machineName) throws OiilNativeException;	
	public native static void RegSetNumValue(String key, String subKey, String valueName, int data, String machineName) throws OiilNativeException;	
	public native static void RegSetBinValue(String key, String subKey, String valueName, String data, String machineName) throws OiilNativeException;	
	/**
	 * Same shape as RegSetValue, but the data is a string array, not one string.
	 */
	public native static void RegSetStringArrayValue(String key, String subKey, String valueName, String data[], String machineName) throws OiilNativeException;	
 	public native static void RegDeleteValue(String key, String subKey, String valueName, String machineName) throws OiilNativeException;	
 
}
