// Stand-in for Mine Mine no Mi's SourceElement.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceElement {
    FIRE,
    EXPLOSION
}
