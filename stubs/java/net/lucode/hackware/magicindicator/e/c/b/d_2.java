// A stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), written for this project.
package net.lucode.hackware.magicindicator.e.c.b;

public interface d_2 {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
