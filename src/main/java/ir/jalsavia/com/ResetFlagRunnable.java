/*
 * Clears main's exitRequested flag when run. When that happens depends on whoever posts it.
 */
package ir.jalsavia.com;

class ResetFlagRunnable implements Runnable{
	final main parent;

	ResetFlagRunnable(main parent) {
		this.parent=parent;
	}
	@Override
	public void run() {
		parent.exitRequested=false;
	}
	
}
