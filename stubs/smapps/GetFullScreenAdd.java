// Stand-in for the ad SDK's start and end ads: the ad SDK is not served, so no ad is shown and
// the observer is told at once to go on.
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {

    private final FullScreenAdsObserver observer;

    public GetFullScreenAdd(MIDlet midlet, int smId, String statsPath, FullScreenAdsObserver observer) {
        this.observer = observer;
    }

    public void showAtStart() {
        observer.startMainApp();
    }

    public void showAtEnd() {
        observer.ExisMainApp();
    }
}
