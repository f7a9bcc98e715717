// Stand-in for the installer host's list helpers: joins items with a separator.
package oracle.sysman.oii.oiix;

public class OiixFunctionOps
{
    public static String implodeList(String[] items, String separator)
    {
        return String.join(separator, items);
    }
}
