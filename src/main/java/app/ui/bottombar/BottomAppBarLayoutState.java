/*
 * EdgeTreatment subclass, marked Cloneable, that adds six public float fields and no methods of
 * its own.
 */
package app.ui.bottombar;

public class BottomAppBarLayoutState
	extends com.google.android.material.shape.EdgeTreatment
	implements Cloneable {

	public float startX;
	public float startY;
	public float endX;
	public float endY;
	public float width;
	public float height;

}
