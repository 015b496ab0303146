// Stand-in for Luban's top.zibin.luban.OnCompressListener (Luban 1.x, not served).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
