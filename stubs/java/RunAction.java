// Stand-in for the installer host's part that runs an action: loads the action class by name, hands
// it the named inputs and calls one phase.
//   java -cp target/classes RunAction <class> <phase> [name=text | name:int=N | name:list=a,b ...]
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
    public static void main(String[] args) throws Exception
    {
        OiilAction action = (OiilAction)Class.forName(args[0]).newInstance();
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
