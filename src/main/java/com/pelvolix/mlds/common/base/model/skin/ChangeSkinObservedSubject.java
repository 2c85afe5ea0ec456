/*
 * App-wide list of observers for skin changes. Screens attach and detach themselves, and
 * notifySkinChange calls each observer once for every time it was attached.
 */
package com.pelvolix.mlds.common.base.model.skin;

import java.util.ArrayList;
import java.util.List;

/**
 * 换肤通知：皮肤更换后通知各页面
 */
public class ChangeSkinObservedSubject {

	private static final ChangeSkinObservedSubject instance = new ChangeSkinObservedSubject();
	private List<SkinObserver> observers = new ArrayList<>();

	public static ChangeSkinObservedSubject getInstance() {
		return instance;
	}

	public void attach(SkinObserver observer) {
		// Duplicates are allowed, so an observer attached twice is called twice.
		observers.add(observer);
	}

	public void detach(SkinObserver observer) {
		observers.remove(observer);
	}

	public void notifySkinChange() {
		// Iterates over a copy, so an observer may detach itself during its callback without
		// breaking the loop.
		for (SkinObserver observer : new ArrayList<>(observers)) {
			observer.changeSkin();
		}
	}

	public interface SkinObserver {
		void changeSkin();
	}
}
