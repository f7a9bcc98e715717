// Stand-in for the installer host's part that runs an action: loads the action class by name, hands
// it the named inputs and calls one phase.
//   java -cp target/classes RunAction <class> <phase> [name=text | name:int=N | name:list=a,b ...]
// A class that is not an action has its public static method <phase> called with the arguments.
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDeinstallException;

public class RunAction
{
    /** Calls the public static method of that name, each argument turned into its parameter's type. */
    static void callStatic(Class cls, String name, String[] args) throws Exception
    {
        for (Method method : cls.getMethods())
        {
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != args.length)
                continue;
            Class[] types = method.getParameterTypes();
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++)
                values[i] = types[i] == int.class ? Integer.valueOf(args[i]) : types[i] == String[].class ? args[i].split(",") : args[i];
            try
            {
                method.invoke(null, values);
            }
            catch (InvocationTargetException e)
            {
                System.err.println(e.getCause());
                System.exit(1);
            }
            return;
        }
        throw new IllegalArgumentException("no public static method " + name + " with " + args.length + " arguments");
    }

    public static void main(String[] args) throws Exception
    {
        Class cls = Class.forName(args[0]);
        if (!OiilAction.class.isAssignableFrom(cls))
        {
            callStatic(cls, args[1], java.util.Arrays.copyOfRange(args, 2, args.length));
            return;
        }
        OiilAction action = (OiilAction)cls.newInstance();
        String phase = args[1];
        Vector inputs = new Vector();
        for (int i = 2; i < args.length; i++)
        {
            String name = args[i].substring(0, args[i].indexOf('='));
            String text = args[i].substring(name.length() + 1);
            Object object = text;
            if (name.endsWith(":int"))
                object = Integer.valueOf(text);
            else if (name.endsWith(":list"))
                object = text.split(",");
            inputs.add(new OiilActionInputElement(name.replaceFirst(":.*", ""), object));
        }
        inputs.add(new OiilActionInputElement("ProgressListener", new OiifrProgressActionListener()));
        try
        {
            if (phase.equals("describe"))
                System.out.println(action.getDescription(inputs));
            else if (phase.equals("install"))
                action.installAction(inputs, new Vector());
            else if (phase.equals("deinstall"))
                action.deinstallAction(inputs, new Vector());
            else if (phase.equals("saveAndInstall"))
                action.saveAndInstallAction(inputs, new Vector(), new Vector());
            else if (phase.equals("clone"))
                ((OiilActionCloneCapable)action).cloneAction(inputs, new Vector());
            else if (phase.equals("clusterInstall"))
                ((OiilActionClusterOps)action).clusterInstallAction(inputs, new Vector());
            else if (phase.equals("clusterDeinstall"))
                ((OiilActionClusterOps)action).clusterDeinstallAction(inputs, new Vector());
            else
                throw new IllegalArgumentException("unknown phase: " + phase);
        }
        catch (OiilActionException | OiilDeinstallException e)
        {
            System.err.println(e);
            System.exit(1);
        }
    }
}
