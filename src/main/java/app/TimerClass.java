/*
 * Asks the given loading canvas to repaint each time a Timer runs this task.
 */
package app;

import java.util.TimerTask;

class TimerClass extends TimerTask {
	LoadingCanvas loding_canvas;
    public TimerClass(LoadingCanvas loadingCanvas) { 
    	loding_canvas = loadingCanvas; 
    	}

    public void run() {
    	loding_canvas.repaint();
    }
}
