/*
 * Looks up localized text in the "libRes" bundle, which is loaded once when the class initializes;
 * keys ending in "_desc" first try a "_runtime" variant, and a key missing from the bundle comes
 * back unchanged as its own text.
 */
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiActionWin32Res
{
   static ResourceBundle  rb = ResourceBundle.getBundle("libRes");
   
   public static String getString(String key)
   {
      String retString = "";
      try 
      {
      	if ( key.endsWith("_desc"))
      	{
      		try
      		{
      			retString = rb.getString(key+"_runtime");	
      		} catch (MissingResourceException ex)
      		{
      			retString = rb.getString(key);
      		}
      	} else
      	{
      		retString = rb.getString(key);			
      	}	
      }
      catch (MissingResourceException mre)
      {
         retString = key;
      }
      return retString;
   }
   public static ResourceBundle getBundle()
         {
            return rb;
         }
}
