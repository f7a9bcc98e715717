// Stand-in for the installer host's progress listener interface.
package oracle.sysman.oii.oiix;

public interface OiixProgressListener
{
    void setStatus(String status);
}
