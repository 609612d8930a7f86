// Stand-in for Mine Mine no Mi's MorphInfo.
package xyz.pixelatedw.mineminenomi.api.morph;

public class MorphInfo {
}
