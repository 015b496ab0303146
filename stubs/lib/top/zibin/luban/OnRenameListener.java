// Stand-in for Luban's top.zibin.luban.OnRenameListener (Luban 1.x, not served): names a compressed file.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
