/*
 * Builds twenty-five o0.a_2 values once, at class initialization. Each wraps one body from
 * ActionContent2 or LabelContent together with a distinct integer and the flag false. Seventeen
 * wrap the ActionContent2 constants for indexes 0 to 16 and eight wrap LabelContent constants.
 * ActionContent2.qualityLabel is the only constant of that class left unwrapped.
 */
package app.download;

/**
 * Abstract and holding only static members, so it is never instantiated and exists only to hold
 * the fields.
 */
public abstract class ComposableCache {

    /**
     * Field names do not always describe what they wrap; iconContent, for one, wraps
     * LabelContent.SPEAKER_NAME_LABEL. Check the static block before using a field.
     */
    public static final o0.a_2 leadingContent;
    public static final o0.a_2 labelContent;
    public static final o0.a_2 trailingContent;
    public static final o0.a_2 sheetContent;
    public static final o0.a_2 downloadContent;
    public static final o0.a_2 iconContent;
    public static final o0.a_2 cancelOutlinedContent;
    public static final o0.a_2 deleteContent;
    public static final o0.a_2 signInContent;
    public static final o0.a_2 signOutTailscaleContent;
    public static final o0.a_2 netResetContent;
    public static final o0.a_2 netStatsContent;
    public static final o0.a_2 bodyContent;
    public static final o0.a_2 tryAgainContent;
    public static final o0.a_2 openContent;
    public static final o0.a_2 cancelDownloadContent;
    public static final o0.a_2 forgetYesContent;
    public static final o0.a_2 pairEnterContent;
    public static final o0.a_2 tryDemoContent;
    public static final o0.a_2 tryDemoTextContent;
    public static final o0.a_2 titleContent;
    public static final o0.a_2 subtitleContent;
    public static final o0.a_2 actionContent;
    public static final o0.a_2 cleanToneContent;
    public static final o0.a_2 noiseContent;

    static {
        // Reading ActionContent2 or LabelContent constants here initializes those classes first,
        // so each wrapped constant exists before its wrapper is built. Every integer key in this
        // block is different, and every wrapper passes false.
        leadingContent = new o0.a_2(2068510682, false, LabelContent.MODE_SELECTOR);
        labelContent = new o0.a_2(85934549, false, LabelContent.BACKGROUND);
        trailingContent = new o0.a_2(1321296895, false, LabelContent.SIDE_CONTENT);
        // sheetContent and netStatsContent wrap bodies that cast their scope to r.t_2, while the
        // other ActionContent2 wrappers expect r.m0_2.
        sheetContent = new o0.a_2(1063953883, false, ActionContent2.sheet);
        downloadContent = new o0.a_2(-163751440, false, ActionContent2.download);
        iconContent = new o0.a_2(-2071862335, false, LabelContent.SPEAKER_NAME_LABEL);
        cancelOutlinedContent = new o0.a_2(1273849434, false, ActionContent2.cancelOutlined);
        deleteContent = new o0.a_2(-1930993380, false, ActionContent2.deleteAction);
        signInContent = new o0.a_2(-579420704, false, ActionContent2.signIn);
        signOutTailscaleContent = new o0.a_2(2136024524, false, ActionContent2.signOutText);
        netResetContent = new o0.a_2(-1059753731, false, ActionContent2.netResetText);
        netStatsContent = new o0.a_2(1140553789, false, ActionContent2.netUsageGroup);
        bodyContent = new o0.a_2(-2131754895, false, LabelContent.FORGET_LABEL);
        tryAgainContent = new o0.a_2(-331484673, false, ActionContent2.tryAgainText);
        openContent = new o0.a_2(-1817818874, false, ActionContent2.openText);
        cancelDownloadContent = new o0.a_2(2017027549, false, ActionContent2.cancelDownload);
        forgetYesContent = new o0.a_2(-1084797537, false, ActionContent2.forgetYes);
        pairEnterContent = new o0.a_2(483183274, false, ActionContent2.pairEnter);
        tryDemoContent = new o0.a_2(-1850075211, false, ActionContent2.tryDemoOutlined);
        tryDemoTextContent = new o0.a_2(785579169, false, ActionContent2.tryDemoText);
        titleContent = new o0.a_2(-139487127, false, LabelContent.ADDRESS_LABEL);
        subtitleContent = new o0.a_2(1461678920, false, LabelContent.ADDRESS_HINT);
        actionContent = new o0.a_2(-186170016, false, LabelContent.PAIRING_CODE_LABEL);
        cleanToneContent = new o0.a_2(1553989000, false, ActionContent2.cleanTone);
        noiseContent = new o0.a_2(-778133110, false, ActionContent2.noiseOrNothing);
    }
}
