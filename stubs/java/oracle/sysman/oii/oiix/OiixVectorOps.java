// Stand-in for the installer host's Vector helpers: finds an input element by its name.
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps
{
    public static int vectIndexOf(Vector inputs, String name)
    {
        for (int i = 0; i < inputs.size(); i++)
        {
            Object element = inputs.elementAt(i);
            if (element instanceof OiilActionInputElement && name.equals(((OiilActionInputElement)element).getName()))
                return i;
        }
        return -1;
    }
}
