package mobi.renlebex.messenger;

/**
 * Each constant is a resource id for one style, and must match the id recorded for that style in
 * the packaged resource table. Editing a value here does not move the style; it only makes the
 * code look up some other resource or none. Names use underscores where the style names use dots,
 * so AviaryWidget_BottomBar_Logo stands for the style AviaryWidget.BottomBar.Logo.
 */
public final class R$style {
	/**
	 * These are compile-time constants, so Java copies each value into every class that reads it.
	 * If an id changes, every class using it must be rebuilt, or it keeps the old number. The same
	 * inlining lets the values serve as switch case labels.
	 */
	public static final int AviaryAnimations = 2131558536;
	public static final int AviaryAnimations_AviaryToast = 2131558537;
	public static final int AviaryBaseTheme = 2131558538;
	public static final int AviaryBaseTheme_Dialog = 2131558539;
	public static final int AviaryDialog = 2131558514;
	public static final int AviaryDialog_Divider = 2131558516;
	public static final int AviaryDialog_Feedback = 2131558517;
	public static final int AviaryDialog_Feedback_Text = 2131558518;
	public static final int AviaryDialog_MainLayout = 2131558515;
	public static final int AviaryGraphics = 2131558519;
	public static final int AviaryGraphics_CropHighlightView = 2131558504;
	public static final int AviaryGraphics_GalleryBottomLine = 2131558522;
	public static final int AviaryGraphics_GalleryTopIndicator = 2131558520;
	public static final int AviaryGraphics_GalleryTopIndicator_Inverse = 2131558521;
	public static final int AviaryGraphics_PluginDividerText = 2131558505;
	public static final int AviaryGraphics_PreviewFill = 2131558523;
	public static final int AviaryGraphics_PreviewSpot = 2131558524;
	public static final int AviaryGraphics_StickerHighlightView = 2131558507;
	public static final int AviaryGraphics_TextHighlightView = 2131558506;
	public static final int AviaryTextAppearance = 2131558525;
	public static final int AviaryTextAppearance_Inverted = 2131558526;
	public static final int AviaryTextAppearance_Inverted_Large = 2131558535;
	public static final int AviaryTextAppearance_Inverted_Medium = 2131558532;
	public static final int AviaryTextAppearance_Inverted_Small = 2131558527;
	public static final int AviaryTextAppearance_Large = 2131558533;
	public static final int AviaryTextAppearance_Large_NoSelected = 2131558534;
	public static final int AviaryTextAppearance_Medium = 2131558530;
	public static final int AviaryTextAppearance_Medium_NoSelected = 2131558531;
	public static final int AviaryTextAppearance_Small = 2131558528;
	public static final int AviaryTextAppearance_Small_NoSelected = 2131558529;
	public static final int AviaryTheme = 2131558540;
	public static final int AviaryTheme_Dialog = 2131558541;
	public static final int AviaryTheme_Dialog_Custom = 2131558542;
	/**
	 * This is the lowest style id, 2131558400, which is 0x7f0d0000 in hex. Every id here shares
	 * the same top two bytes, 0x7f0d, and only the low 16 bits differ between styles. The ids run
	 * without gaps from 2131558400 to 2131558551, one per constant, 152 in all, with no two alike.
	 * A new style therefore needs an id not already in use. The order of the lines follows the
	 * names, not the ids, so neighbouring lines can hold distant values.
	 */
	public static final int AviaryWidget = 2131558400;
	public static final int AviaryWidget_AdjustImageView = 2131558503;
	public static final int AviaryWidget_AviaryGallery = 2131558499;
	public static final int AviaryWidget_AviarySeekBar = 2131558401;
	public static final int AviaryWidget_AviaryWheel = 2131558402;
	public static final int AviaryWidget_BottomBar = 2131558406;
	public static final int AviaryWidget_BottomBar_GalleryItem = 2131558407;
	public static final int AviaryWidget_BottomBar_GalleryItem_Container = 2131558408;
	public static final int AviaryWidget_BottomBar_GalleryItem_Crop = 2131558411;
	public static final int AviaryWidget_BottomBar_GalleryItem_Crop_HighlightImageView = 2131558414;
	public static final int AviaryWidget_BottomBar_GalleryItem_Crop_TextView = 2131558412;
	public static final int AviaryWidget_BottomBar_GalleryItem_Crop_TextView_Custom = 2131558413;
	public static final int AviaryWidget_BottomBar_GalleryItem_Divider = 2131558409;
	public static final int AviaryWidget_BottomBar_GalleryItem_HighlightImageView = 2131558410;
	public static final int AviaryWidget_BottomBar_GalleryTopIndicatorView = 2131558415;
	public static final int AviaryWidget_BottomBar_GalleryTopIndicatorView_Inverse = 2131558416;
	public static final int AviaryWidget_BottomBar_HorizontalScrollView = 2131558424;
	public static final int AviaryWidget_BottomBar_Logo = 2131558418;
	public static final int AviaryWidget_BottomBar_Logo_Container = 2131558419;
	public static final int AviaryWidget_BottomBar_Logo_Image = 2131558420;
	public static final int AviaryWidget_BottomBar_OptionPanel = 2131558421;
	public static final int AviaryWidget_BottomBar_OptionPanelContainer = 2131558422;
	public static final int AviaryWidget_BottomBar_OptionPanelContainer_BorderLess = 2131558423;
	public static final int AviaryWidget_BottomBar_Tool = 2131558463;
	public static final int AviaryWidget_BottomBar_Tool_FeedBack = 2131558464;
	public static final int AviaryWidget_BottomBar_ViewFlipper = 2131558417;
	public static final int AviaryWidget_Button = 2131558493;
	public static final int AviaryWidget_Button_LightGray = 2131558460;
	public static final int AviaryWidget_Button_Meme = 2131558494;
	public static final int AviaryWidget_Button_NavButton = 2131558491;
	public static final int AviaryWidget_Button_NavButton_Apply = 2131558492;
	public static final int AviaryWidget_Button_Secondary = 2131558495;
	public static final int AviaryWidget_Button_Secondary_NavBarRestore = 2131558496;
	public static final int AviaryWidget_Button_Secondary_Toggle = 2131558497;
	public static final int AviaryWidget_CropImageView = 2131558500;
	public static final int AviaryWidget_EdgeEffect = 2131558512;
	public static final int AviaryWidget_EffectThumb = 2131558426;
	public static final int AviaryWidget_EffectThumb_Divider = 2131558427;
	public static final int AviaryWidget_EffectThumb_DividerContainer = 2131558428;
	public static final int AviaryWidget_EffectThumb_DividerContainer_Left = 2131558429;
	public static final int AviaryWidget_EffectThumb_Divider_Left = 2131558430;
	public static final int AviaryWidget_EffectThumb_HiddenSelector = 2131558433;
	public static final int AviaryWidget_EffectThumb_Layout = 2131558434;
	public static final int AviaryWidget_EffectThumb_Layout_External = 2131558435;
	public static final int AviaryWidget_EffectThumb_PacksDivider = 2131558431;
	public static final int AviaryWidget_EffectThumb_Text = 2131558432;
	public static final int AviaryWidget_EffectsHorizontalScrollView = 2131558425;
	public static final int AviaryWidget_HiddenText = 2131558510;
	public static final int AviaryWidget_HiddenText_TextTool = 2131558511;
	public static final int AviaryWidget_HighlightImageView = 2131558465;
	public static final int AviaryWidget_HighlightImageView_Clear = 2131558467;
	public static final int AviaryWidget_HighlightImageView_Lens = 2131558466;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton = 2131558469;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle = 2131558470;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Center = 2131558472;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Center_Enhance = 2131558478;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Enhance = 2131558476;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Left = 2131558471;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Left_Adjust = 2131558474;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Left_Enhance = 2131558477;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Left_Focus = 2131558480;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Left_TiltShift = 2131558483;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Right = 2131558473;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Right_Adjust = 2131558475;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Right_Enhance = 2131558479;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Right_Focus = 2131558481;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_Right_TiltShift = 2131558484;
	public static final int AviaryWidget_HighlightImageView_OptionPanelButton_Toggle_TiltShift = 2131558482;
	public static final int AviaryWidget_HighlightImageView_Tool = 2131558468;
	public static final int AviaryWidget_IAPDialog = 2131558436;
	public static final int AviaryWidget_IAPDialog_CellLayoutEffects = 2131558452;
	public static final int AviaryWidget_IAPDialog_CellLayoutStickers = 2131558451;
	public static final int AviaryWidget_IAPDialog_Container = 2131558439;
	public static final int AviaryWidget_IAPDialog_DownloadButton = 2131558459;
	public static final int AviaryWidget_IAPDialog_DownloadButtonText = 2131558462;
	public static final int AviaryWidget_IAPDialog_Icon = 2131558438;
	public static final int AviaryWidget_IAPDialog_Main = 2131558440;
	public static final int AviaryWidget_IAPDialog_PackInfoPreviewCellLayout = 2131558437;
	public static final int AviaryWidget_IAPDialog_RestoreAllButton = 2131558461;
	public static final int AviaryWidget_IAPDialog_RestoreDialog = 2131558448;
	public static final int AviaryWidget_IAPDialog_ShadowBottom = 2131558457;
	public static final int AviaryWidget_IAPDialog_ShadowTop = 2131558456;
	public static final int AviaryWidget_IAPDialog_SingleCell = 2131558453;
	public static final int AviaryWidget_IAPDialog_SingleCell_Stickers = 2131558454;
	public static final int AviaryWidget_IAPDialog_Text = 2131558441;
	public static final int AviaryWidget_IAPDialog_TextButton_Error = 2131558444;
	public static final int AviaryWidget_IAPDialog_Text_Banner = 2131558449;
	public static final int AviaryWidget_IAPDialog_Text_Description = 2131558445;
	public static final int AviaryWidget_IAPDialog_Text_Error = 2131558443;
	public static final int AviaryWidget_IAPDialog_Text_ListViewItemDescription = 2131558447;
	public static final int AviaryWidget_IAPDialog_Text_ListViewItemTitle = 2131558446;
	public static final int AviaryWidget_IAPDialog_Text_Title = 2131558442;
	public static final int AviaryWidget_IAPDialog_TopGrid = 2131558458;
	public static final int AviaryWidget_IAPDialog_Workspace = 2131558450;
	public static final int AviaryWidget_IAPDialog_WorkspaceIndicator = 2131558455;
	public static final int AviaryWidget_ImageRestoreSwitcher = 2131558513;
	public static final int AviaryWidget_ModalToastLoader = 2131558508;
	public static final int AviaryWidget_ModalToastLoader_MainView = 2131558509;
	public static final int AviaryWidget_NavBar = 2131558485;
	public static final int AviaryWidget_NavBar_Divider = 2131558487;
	public static final int AviaryWidget_NavBar_Main = 2131558486;
	public static final int AviaryWidget_PreviewSpot = 2131558498;
	public static final int AviaryWidget_StickerImageView = 2131558502;
	public static final int AviaryWidget_SymbolMinus = 2131558405;
	public static final int AviaryWidget_SymbolPlus = 2131558404;
	public static final int AviaryWidget_TextImageView = 2131558501;
	public static final int AviaryWidget_TextView = 2131558489;
	public static final int AviaryWidget_TextView_NavTitle = 2131558490;
	public static final int AviaryWidget_TextView_Tool = 2131558488;
	public static final int AviaryWidget_TiltShiftView = 2131558403;
	/**
	 * These app-level styles sit at the top of the range, from 2131558543 to 2131558551, after all
	 * the Aviary entries. Their values still follow the same 0x7f0d prefix rule as the rest.
	 */
	public static final int AppBaseTheme = 2131558543;
	/**
	 * A theme id like this one is only meaningful when passed to an API that expects a style or
	 * theme id. Passing it where some other kind of id is expected resolves to the wrong resource
	 * or fails the lookup.
	 */
	public static final int AppTheme = 2131558544;
	public static final int ButtonBar = 2131558549;
	public static final int ButtonBarButton = 2131558550;
	public static final int CustomDialogTheme = 2131558546;
	public static final int FullscreenActionBarStyle = 2131558551;
	public static final int FullscreenTheme = 2131558548;
	public static final int LoginFormContainer = 2131558547;
	public static final int PreferencesTheme = 2131558545;
}
