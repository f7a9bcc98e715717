// Stand-in for the installer host's progress display: prints each status line on standard output.
package oracle.sysman.oii.oiif.oiifr;

import oracle.sysman.oii.oiix.OiixProgressListener;

public class OiifrProgressActionListener implements OiixProgressListener
{
    public void setStatus(String status)
    {
        System.out.println("status: " + status);
    }
}
