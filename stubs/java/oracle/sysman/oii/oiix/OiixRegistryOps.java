// Stand-in for the installer host's Windows registry calls: the registry is the folder named by the
// system property registry.dir (default "registry"); a key is a folder, a value a text file in it.
package oracle.sysman.oii.oiix;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.sysman.oii.oiil.OiilNativeException;

public class OiixRegistryOps
{
    /** The key's folder: key and subKey split at "\" and "/", empty parts dropped. */
    private static Path keyPath(String key, String subKey)
    {
        Path path = Paths.get(System.getProperty("registry.dir", "registry"));
        for (String part : (key + "\\" + (subKey == null ? "" : subKey)).split("[\\\\/]"))
            if (!part.isEmpty())
                path = path.resolve(part);
        return path;
    }

    private static OiilNativeException failure(IOException e)
    {
        return new OiilNativeException(e instanceof NoSuchFileException ? "NotFound" : "Access");
    }

    private static void write(String key, String subKey, String value, String data) throws OiilNativeException
    {
        try
        {
            Path dir = Files.createDirectories(keyPath(key, subKey));
            Files.write(dir.resolve(value), (data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            throw failure(e);
        }
    }

    private static void copyTree(Path source, Path dest) throws IOException
    {
        if (!Files.isDirectory(source))
        {
            Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        Files.createDirectories(dest);
        try (DirectoryStream<Path> children = Files.newDirectoryStream(source))
        {
            for (Path child : children)
                copyTree(child, dest.resolve(child.getFileName().toString()));
        }
    }

    private static void deleteTree(Path path) throws IOException
    {
        if (Files.isDirectory(path))
        {
            try (DirectoryStream<Path> children = Files.newDirectoryStream(path))
            {
                for (Path child : children)
                    deleteTree(child);
            }
        }
        Files.delete(path);
    }

    public static void RegCreateKey(String key, String subKey) throws OiilNativeException
    {
        try
        {
            Files.createDirectories(keyPath(key, subKey));
        }
        catch (IOException e)
        {
            throw failure(e);
        }
    }

    public static void RegCopyKey(String sKey, String sSubKey, String dKey, String dSubKey) throws OiilNativeException
    {
        try
        {
            copyTree(keyPath(sKey, sSubKey), keyPath(dKey, dSubKey));
        }
        catch (IOException e)
        {
            throw failure(e);
        }
    }

    public static void RegDeleteKey(String key, String subKey) throws OiilNativeException
    {
        try
        {
            deleteTree(keyPath(key, subKey));
        }
        catch (IOException e)
        {
            throw failure(e);
        }
    }

    /** Removes the key only when it holds no value and no subkey; a key that is not empty stays. */
    public static void RegDeleteEmptyKey(String key, String subKey) throws OiilNativeException
    {
        try
        {
            Files.delete(keyPath(key, subKey));
        }
        catch (DirectoryNotEmptyException e)
        {
        }
        catch (IOException e)
        {
            throw failure(e);
        }
    }

    /** Update type 0 replaces the data, 1 appends it after the existing data with ";", 2 puts it before. */
    public static void RegSetValue(String key, String subKey, String value, String data, int updateType) throws OiilNativeException
    {
        if (updateType != 0 && RegValueExists(key, subKey, value))
        {
            String old = RegGetStringValuew32(key, subKey, value);
            data = updateType == 1 ? old + ";" + data : data + ";" + old;
        }
        write(key, subKey, value, data);
    }

    public static void RegSetNumValue(String key, String subKey, String value, int data) throws OiilNativeException
    {
        write(key, subKey, value, Integer.toString(data));
    }

    public static void RegSetBinValue(String key, String subKey, String value, String data) throws OiilNativeException
    {
        write(key, subKey, value, data);
    }

    public static void RegSetStringArrayValue(String key, String subKey, String value, String[] data) throws OiilNativeException
    {
        write(key, subKey, value, data == null ? "" : String.join("\n", data));
    }

    public static void RegDeleteValue(String key, String subKey, String value) throws OiilNativeException
    {
        try
        {
            Files.delete(keyPath(key, subKey).resolve(value));
        }
        catch (IOException e)
        {
            throw failure(e);
        }
    }

    /** Takes this data out of the ";"-separated data; deletes the value when nothing else is left. */
    public static void RegUnSetValue(String key, String subKey, String value, String data) throws OiilNativeException
    {
        List<String> parts = new ArrayList<String>(Arrays.asList(RegGetStringValuew32(key, subKey, value).split(";", -1)));
        parts.remove(data == null ? "" : data);
        String rest = String.join(";", parts);
        if (rest.isEmpty())
            RegDeleteValue(key, subKey, value);
        else
            write(key, subKey, value, rest);
    }

    public static boolean RegValueExists(String key, String subKey, String value)
    {
        return Files.isRegularFile(keyPath(key, subKey).resolve(value));
    }

    public static String RegGetStringValuew32(String key, String subKey, String value) throws OiilNativeException
    {
        try
        {
            return new String(Files.readAllBytes(keyPath(key, subKey).resolve(value)), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw failure(e);
        }
    }
}
