// Stand-in for ImagePreview's com.previewlibrary.enitity.IThumbViewInfo (com.ycjiang:ImagePreview, not served;
// the library's spelling "enitity" kept): one image of a preview, implemented by the app's ImageViewInfoModel.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /** The on-screen bounds of the thumbnail the preview opens from. */
    Rect getBounds();

    /** Video previews are not shown by this stand-in; kept for implementers that override it. */
    default String getVideoUrl() {
        return null;
    }
}
