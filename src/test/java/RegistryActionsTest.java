/*
 * Exercises the registry actions and the ssOiRegSysActionsw32170 calls against a registry kept in
 * files, where OiixRegistryOps makes each key a folder and each value a file holding its data.
 * Before each test the registry.dir property is pointed at a new temporary folder. Each test
 * builds the named inputs an action receives, runs some of its phases, and then checks the folder
 * with read and keyExists. OiipwClusterWindowsOps writes a remote key as
 * "\\node1\HKEY_LOCAL_MACHINE", and empty parts are dropped when that is split into folders. So
 * cluster phases land below node1/ and node2/ in the same folder, and one test can check every
 * machine.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilNativeException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegistryActionsTest
{
    /**
     * Remote nodes that every input set carries under remoteNodes. Cluster calls go through them
     * in this order and stop at the first failure, so node1 is the one named in a cluster error.
     */
    static final String[] NODES = {"node1", "node2"};
    /**
     * DEMO in folder form: the actions are given HKEY_LOCAL_MACHINE and SOFTWARE\Demo, and
     * OiixRegistryOps splits these at backslashes into these folders.
     */
    static final String DEMO = "HKEY_LOCAL_MACHINE/SOFTWARE/Demo";

    @Rule
    public TemporaryFolder registry = new TemporaryFolder();

    @Before
    public void useOwnRegistry()
    {
        // OiixRegistryOps reads this property on every call, so setting it per test gives each
        // test an empty registry that no other test has written to.
        System.setProperty("registry.dir", registry.getRoot().getPath());
    }

    /** The inputs as the host hands them: named elements and a progress listener. */
    static Vector inputs(Object... namesAndObjects)
    {
        Vector inputs = new Vector();
        // Arguments come as name/value pairs; an odd count makes namesAndObjects[i + 1] run past
        // the end and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < namesAndObjects.length; i += 2)
            inputs.add(new OiilActionInputElement((String)namesAndObjects[i], namesAndObjects[i + 1]));
        // ProgressListener and remoteNodes are appended after the caller's pairs on every call, so
        // tests never pass them themselves.
        inputs.add(new OiilActionInputElement("ProgressListener", new OiifrProgressActionListener()));
        inputs.add(new OiilActionInputElement("remoteNodes", NODES));
        return inputs;
    }

    /** A value's data in the registry folder, or null when it is not there. */
    String read(String path) throws Exception
    {
        File file = new File(registry.getRoot(), path);
        // A folder gives null as well, so read only ever returns a value's data, never a key; the
        // bytes are decoded as UTF-8, the charset OiixRegistryOps writes.
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : null;
    }

    boolean keyExists(String path)
    {
        // A value's file and a path that is not there both give false.
        return new File(registry.getRoot(), path).isDirectory();
    }

    /** Install, cluster install, deinstall and cluster deinstall of one value, read on every machine. */
    void setValueEverywhereThenRemove(ssWin32RegActionImpl action, Object data, String written) throws Exception
    {
        // One input Vector is reused for all four phases, so install and deinstall see the same
        // key, value and data.
        Vector in = inputs("Key", "HKEY_LOCAL_MACHINE", "SubKey", "SOFTWARE\\Demo", "value", "v", "data", data);
        action.installAction(in, new Vector());
        ((OiilActionClusterOps)action).clusterInstallAction(in, new Vector());
        // The empty prefix is this machine; node1/ and node2/ are the remote nodes.
        for (String machine : new String[] {"", "node1/", "node2/"})
            assertEquals(written, read(machine + DEMO + "/v"));
        action.deinstallAction(in, new Vector());
        ((OiilActionClusterOps)action).clusterDeinstallAction(in, new Vector());
        // After both deinstalls, the value's file is gone on every machine.
        for (String machine : new String[] {"", "node1/", "node2/"})
            assertNull(read(machine + DEMO + "/v"));
    }

    @Test
    public void copyKeyCopiesTheTreeLocallyAndToTheNodes() throws Exception
    {
        ssRegCopyKeyw32 action = new ssRegCopyKeyw32();
        Vector in = inputs("sKey", "HKEY_LOCAL_MACHINE", "sSubKey", "SOFTWARE\\Demo", "dKey", "HKEY_LOCAL_MACHINE", "dSubKey", "SOFTWARE\\Copy");
        // Only the end of the description is checked: the destination subkey, closed by a
        // parenthesis.
        assertTrue(action.getDescription(in).endsWith("SubKey = SOFTWARE\\Copy)"));
        // Builds the source tree SOFTWARE\Demo\Inner with v = x, so the copy has a nested key to
        // carry.
        new ssRegSetValuew32().installAction(inputs("Key", "HKEY_LOCAL_MACHINE", "SubKey", "SOFTWARE\\Demo\\Inner", "value", "v", "data", "x"), new Vector());
        action.installAction(in, new Vector());
        action.clusterInstallAction(in, new Vector());
        // The nested value must reach SOFTWARE\Copy on this machine and on both nodes.
        for (String machine : new String[] {"", "node1/", "node2/"})
            assertEquals("x", read(machine + "HKEY_LOCAL_MACHINE/SOFTWARE/Copy/Inner/v"));
        // The two deinstall phases run here in the reverse order of the two install phases.
        action.clusterDeinstallAction(in, new Vector());
        action.deinstallAction(in, new Vector());
        assertFalse(keyExists("node1/HKEY_LOCAL_MACHINE/SOFTWARE/Copy") || keyExists("node2/HKEY_LOCAL_MACHINE/SOFTWARE/Copy"));
        assertFalse(keyExists("HKEY_LOCAL_MACHINE/SOFTWARE/Copy"));
        // The source tree is untouched: deinstall removes only the copy.
        assertEquals("x", read(DEMO + "/Inner/v"));
    }

    @Test
    public void createKeyCreatesAndRemovesTheKeyEverywhere() throws Exception
    {
        ssRegCreateKeyw32 action = new ssRegCreateKeyw32();
        Vector in = inputs("Key", "HKEY_LOCAL_MACHINE", "SubKey", "SOFTWARE\\Demo");
        action.installAction(in, new Vector());
        action.clusterInstallAction(in, new Vector());
        // The key folder must exist here and below both node folders.
        assertTrue(keyExists(DEMO) && keyExists("node1/" + DEMO) && keyExists("node2/" + DEMO));
        action.clusterDeinstallAction(in, new Vector());
        action.deinstallAction(in, new Vector());
        assertFalse(keyExists(DEMO) || keyExists("node1/" + DEMO) || keyExists("node2/" + DEMO));
    }

    @Test
    public void createKeyDeinstallLeavesAKeyThatIsNotEmpty() throws Exception
    {
        Vector in = inputs("Key", "HKEY_LOCAL_MACHINE", "SubKey", "SOFTWARE\\Demo", "value", "v", "data", "x");
        // Puts v = x into the key, so the key is no longer empty when create key's deinstall runs.
        new ssRegSetValuew32().installAction(in, new Vector());
        new ssRegCreateKeyw32().deinstallAction(in, new Vector());
        // The key and its data must survive that deinstall.
        assertEquals("x", read(DEMO + "/v"));
    }

    @Test
    public void setValueWritesAndTakesBackTheString() throws Exception
    {
        setValueEverywhereThenRemove(new ssRegSetValuew32(), "C:\\app", "C:\\app");
    }

    @Test
    public void setValueUpdateTypesAndDeinstallKeepOtherContributions() throws Exception
    {
        ssRegSetValuew32 action = new ssRegSetValuew32();
        // Each row holds data, update type and expected result. 0 replaces, giving a; 1 appends
        // after ";", giving a;b; 2 puts the data in front, giving c;a;b.
        String[][] steps = {{"a", "0", "a"}, {"b", "1", "a;b"}, {"c", "2", "c;a;b"}};
        for (String[] step : steps)
        {
            action.installAction(inputs("Key", "HKEY_LOCAL_MACHINE", "SubKey", "SOFTWARE\\Demo", "value", "v", "data", step[0], "updateType", Integer.valueOf(step[1])), new Vector());
            assertEquals(step[2], read(DEMO + "/v"));
        }
        Vector in = inputs("Key", "HKEY_LOCAL_MACHINE", "SubKey", "SOFTWARE\\Demo", "value", "v", "data", "b");
        action.clusterInstallAction(in, new Vector());
        // Deinstall of b takes only b out of c;a;b, leaving the other contributions c;a.
        action.deinstallAction(in, new Vector());
        assertEquals("c;a", read(DEMO + "/v"));
        action.clusterDeinstallAction(in, new Vector());
        // After cluster deinstall, the nodes hold the same c;a as this machine.
        assertEquals("c;a", read("node1/" + DEMO + "/v"));
        assertEquals("c;a", read("node2/" + DEMO + "/v"));
    }

    @Test
    public void setNumValueWritesTheNumber() throws Exception
    {
        // The Integer 42 is stored as its decimal text.
        setValueEverywhereThenRemove(new ssRegSetNumValuew32(), Integer.valueOf(42), "42");
    }

    @Test
    public void setBinValueWritesTheData() throws Exception
    {
        // Binary data is given and stored as the same text, unchanged.
        setValueEverywhereThenRemove(new ssRegSetBinValuew32(), "0a1b", "0a1b");
    }

    @Test
    public void setStringArrayValueWritesOneElementALine() throws Exception
    {
        // The array's elements are joined by newlines: {x, y} reads x\ny.
        setValueEverywhereThenRemove(new ssRegSetStringArrayValuew32(), new String[] {"x", "y"}, "x\ny");
    }

    @Test
    public void cloneAndSaveAndInstallRepeatTheInstall() throws Exception
    {
        ssRegSetValuew32 action = new ssRegSetValuew32();
        Vector in = inputs("Key", "HKEY_LOCAL_MACHINE", "SubKey", "SOFTWARE\\Demo", "value", "v", "data", "a", "updateType", Integer.valueOf(1));
        action.installAction(in, new Vector());
        action.cloneAction(in, new Vector());
        action.saveAndInstallAction(in, new Vector(), new Vector());
        // With update type 1, each of the three phases adds another a after ";": a, then a;a, then
        // a;a;a.
        assertEquals("a;a;a", read(DEMO + "/v"));
    }

    @Test
    public void failuresReachTheCallerAsTheActionsExceptionWithItsText() throws Exception
    {
        try
        {
            // SOFTWARE\None was never created, so the copy finds no source folder. The action's
            // exception message joins its id and text with ": ".
            new ssRegCopyKeyw32().installAction(inputs("sKey", "HKEY_LOCAL_MACHINE", "sSubKey", "SOFTWARE\\None", "dKey", "HKEY_LOCAL_MACHINE", "dSubKey", "SOFTWARE\\Copy"), new Vector());
            fail();
        }
        catch (Exception e)
        {
            assertEquals("CopyNotFoundException: The registry key to copy or delete was not found.", e.getMessage());
        }
        // A plain file where the HKEY_LOCAL_MACHINE folder belongs makes creating the key fail.
        // OiixRegistryOps reports any IOException other than NoSuchFileException as Access.
        new File(registry.getRoot(), "HKEY_LOCAL_MACHINE").createNewFile();
        try
        {
            new ssRegSetValuew32().installAction(inputs("Key", "HKEY_LOCAL_MACHINE", "SubKey", "SOFTWARE\\Demo", "value", "v"), new Vector());
            fail();
        }
        catch (Exception e)
        {
            assertEquals("SetValueAccessException: The registry value could not be written or removed: access was denied.", e.getMessage());
        }
        try
        {
            // Neither node holds the value, so node1 fails first and the loop stops, which is why
            // only node1 is named in the message.
            new ssRegSetNumValuew32().clusterDeinstallAction(inputs("Key", "HKEY_LOCAL_MACHINE", "SubKey", "SOFTWARE\\Demo", "value", "v"), new Vector());
            fail();
        }
        catch (Exception e)
        {
            assertEquals("Cluster Exception: node1: NotFound", e.getMessage());
        }
    }

    @Test
    public void descriptionsPreferTheirRuntimeTextAndAKeyWithNoEntryIsItself() throws Exception
    {
        // The bundle is shared static state. It is swapped for one with known entries and put back
        // in finally so that later tests see the shipped texts.
        ResourceBundle shipped = OiActionWin32Res.rb;
        OiActionWin32Res.rb = new PropertyResourceBundle(new StringReader("A_desc=plain\nA_desc_runtime=runtime\nB_desc=only plain\nC=c\nC_runtime=not used"));
        try
        {
            // A key that has a _runtime entry gives that entry in place of its plain text.
            assertEquals("runtime", OiActionWin32Res.getString("A_desc"));
            assertEquals("only plain", OiActionWin32Res.getString("B_desc"));
            // C has a C_runtime entry but still gives c: the test expects only keys ending in
            // _desc to look for a _runtime form.
            assertEquals("c", OiActionWin32Res.getString("C"));
            // A key missing from the bundle comes back as itself instead of throwing
            // MissingResourceException.
            assertEquals("D_desc", OiActionWin32Res.getString("D_desc"));
        }
        finally
        {
            OiActionWin32Res.rb = shipped;
        }
    }

    @Test
    public void nativeCallsWorkOnTheNamedMachine() throws Exception
    {
        String key = "HKEY_LOCAL_MACHINE";
        // Every call names node1, so all writes go below node1/ and nothing goes to the local
        // HKEY_LOCAL_MACHINE folder.
        ssOiRegSysActionsw32170.RegCreateKey(key, "SOFTWARE\\Empty", "node1");
        ssOiRegSysActionsw32170.RegSetValue(key, "SOFTWARE\\Demo", "s", "text", "node1");
        ssOiRegSysActionsw32170.RegSetNumValue(key, "SOFTWARE\\Demo", "n", 7, "node1");
        ssOiRegSysActionsw32170.RegSetBinValue(key, "SOFTWARE\\Demo", "b", "0a1b", "node1");
        ssOiRegSysActionsw32170.RegSetStringArrayValue(key, "SOFTWARE\\Demo", "a", new String[] {"x", "y"}, "node1");
        // The copy is taken before s is deleted from Demo, so Copy keeps s.
        ssOiRegSysActionsw32170.RegCopyKey(key, "SOFTWARE\\Demo", key, "SOFTWARE\\Copy", "node1");
        ssOiRegSysActionsw32170.RegDeleteValue(key, "SOFTWARE\\Demo", "s", "node1");
        String copy = "node1/HKEY_LOCAL_MACHINE/SOFTWARE/Copy/";
        // Four values read as one string: text, 7 as decimal text, 0a1b unchanged, and the array
        // joined by a newline.
        assertEquals("text 7 0a1b x\ny", read(copy + "s") + " " + read(copy + "n") + " " + read(copy + "b") + " " + read(copy + "a"));
        assertNull(read("node1/" + DEMO + "/s"));
        // The Empty key holds nothing, so RegDeleteEmptyKey removes it.
        ssOiRegSysActionsw32170.RegDeleteEmptyKey(key, "SOFTWARE\\Empty", "node1");
        ssOiRegSysActionsw32170.RegDeleteKey(key, "SOFTWARE\\Copy", "node1");
        assertFalse(keyExists("node1/HKEY_LOCAL_MACHINE/SOFTWARE/Empty") || keyExists("node1/HKEY_LOCAL_MACHINE/SOFTWARE/Copy"));
        // No local HKEY_LOCAL_MACHINE folder was ever made, which shows every call went to node1.
        assertFalse(keyExists("HKEY_LOCAL_MACHINE"));
        try
        {
            // Deleting a key that is not there throws the native exception itself, carrying
            // NotFound, with no action exception around it.
            ssOiRegSysActionsw32170.RegDeleteKey(key, "SOFTWARE\\None", "node1");
            fail();
        }
        catch (OiilNativeException e)
        {
            assertEquals("NotFound", e.getExceptionString());
        }
    }
}
