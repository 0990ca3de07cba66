/*
 * Callback that receives a selected pack's id and its AviaryCds pack type.
 */
package unnamed;

import com.aviary.android.feather.cds.AviaryCds;

public interface PackSelectionListener {
	void onPackSelected( long packId, AviaryCds.PackType packType );
}
