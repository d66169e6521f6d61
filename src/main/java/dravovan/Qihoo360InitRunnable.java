/*
 * Runs Matrix.init with the owning plugin's activity; Qihoo360Plugin.init posts it to the UI
 * thread.
 */
package dravovan;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

class Qihoo360InitRunnable implements Runnable {
    final Qihoo360Plugin owner;
    
	Qihoo360InitRunnable(Qihoo360Plugin owner) {
		this.owner = owner;
		
	}

	@Override
	public void run() {
		Matrix.init(owner.activity);
	}
}
