// Stand-in for the installer host's path helpers: the standard form writes "/" for "\".
package oracle.sysman.oii.oiix;

public class OiixPathOps
{
    public static String getStandardForm(String path)
    {
        return path.replace('\\', '/');
    }
}
