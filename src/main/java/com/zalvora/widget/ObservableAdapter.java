package com.zalvora.widget;

/**
 * Adapters holding an observer on a shared source implement this so it can be detached.
 */
public interface ObservableAdapter {
	/**
	 * This allows the adapter to remove its observer from
	 * the listener it's observing
	 */
	public abstract void removeObserver();
}
