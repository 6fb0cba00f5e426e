package com.zensanex;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int adKeywords=0x7f040001;
        public static final int foodGroups=0x7f040000;
        public static final int tipDairy=0x7f040003;
        public static final int tipFruits=0x7f040004;
        public static final int tipGrains=0x7f040005;
        public static final int tipMeatBeans=0x7f040007;
        public static final int tipOilsNuts=0x7f040006;
        public static final int tipOthers=0x7f040002;
        public static final int tipVegetables=0x7f040008;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class color {
        public static final int Bad=0x7f050001;
        public static final int BudgetBackground=0x7f050002;
        public static final int BudgetBorder=0x7f050003;
        public static final int Good=0x7f050000;
        public static final int InputMethodBackground=0x7f050007;
        public static final int ListItemBackground=0x7f050006;
        public static final int TotalBackground=0x7f050004;
        public static final int TotalBorder=0x7f050005;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int barcode_button=0x7f020001;
        public static final int bargraph=0x7f020002;
        public static final int button_check=0x7f020003;
        public static final int camera_button=0x7f020004;
        public static final int delete=0x7f020005;
        public static final int fruit=0x7f020006;
        public static final int grains=0x7f020007;
        public static final int grass=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int microphone_button=0x7f02000a;
        public static final int milk=0x7f02000b;
        public static final int next=0x7f02000c;
        public static final int oils=0x7f02000d;
        public static final int other=0x7f02000e;
        public static final int plus=0x7f02000f;
        public static final int progress_good=0x7f020010;
        public static final int progress_overbudget=0x7f020011;
        public static final int proteins=0x7f020012;
        public static final int pyramid=0x7f020013;
        public static final int report=0x7f020014;
        public static final int sample_list=0x7f020015;
        public static final int veggies=0x7f020016;
    }
    public static final class id {
        public static final int adspace=0x7f080028;
        public static final int barBudgetSpent=0x7f080025;
        public static final int btnAdd=0x7f080006;
        public static final int btnBarcode=0x7f080015;
        public static final int btnCamera=0x7f080013;
        public static final int btnCancel=0x7f080020;
        public static final int btnDelete=0x7f08001d;
        public static final int btnMicrophone=0x7f080014;
        public static final int btnOk=0x7f080021;
        public static final int btnSubmit=0x7f080003;
        public static final int btnSuggestion=0x7f080022;
        public static final int imgFoodGroup=0x7f08001e;
        public static final int imgIcon=0x7f080008;
        public static final int imgPyramid=0x7f08002a;
        public static final int lblDescription=0x7f08002d;
        public static final int lblQuestion=0x7f080001;
        public static final int lblRemaining=0x7f08000c;
        public static final int lblRemainingValue=0x7f08000e;
        public static final int lblSum=0x7f08000d;
        public static final int lblYourBudget=0x7f08000b;
        public static final int lstPlanItems=0x7f080010;
        public static final int menuItemStartNew=0x7f08002e;
        public static final int pnlActivity=0x7f08002c;
        public static final int pnlAdspace=0x7f080026;
        public static final int pnlBudget=0x7f080009;
        public static final int pnlBudgetStatus=0x7f080007;
        public static final int pnlContent=0x7f080005;
        public static final int pnlForm=0x7f080012;
        public static final int pnlFormRow1=0x7f080016;
        public static final int pnlFormRow2=0x7f08001b;
        public static final int pnlInputButtons=0x7f080004;
        public static final int pnlPlanItem=0x7f080011;
        public static final int pnlPyramid=0x7f080029;
        public static final int pnlRemaining=0x7f08000a;
        public static final int pnlTip=0x7f080027;
        public static final int spFoodGroup=0x7f080017;
        public static final int tblProgressBars=0x7f08000f;
        public static final int txtAutoCompleteRow=0x7f080000;
        public static final int txtBudget=0x7f080002;
        public static final int txtItemName=0x7f08001c;
        public static final int txtItemPrice=0x7f08001f;
        public static final int txtItemQuantity=0x7f08001a;
        public static final int txtItemUnitPrice=0x7f080019;
        public static final int txtPrice=0x7f080018;
        public static final int txtProgressBarAmount=0x7f080024;
        public static final int txtProgressBarHeader=0x7f080023;
        public static final int txtSuggestion=0x7f08002b;
    }
    public static final class layout {
        public static final int autocomplete_row=0x7f030000;
        public static final int plan_edit=0x7f030001;
        public static final int plan_view=0x7f030002;
        public static final int plan_view_content=0x7f030003;
        public static final int planitem_edit=0x7f030004;
        public static final int planitem_edit_form=0x7f030005;
        public static final int planitem_view=0x7f030006;
        public static final int price_calculator=0x7f030007;
        public static final int report=0x7f030008;
        public static final int report_progressbar=0x7f030009;
        public static final int suggestion=0x7f03000a;
        public static final int welcome=0x7f03000b;
    }
    public static final class menu {
        public static final int plan_menu=0x7f070000;
    }
    public static final class string {
        public static final int appDescription=0x7f060025;
        public static final int app_name=0x7f06002b;
        public static final int balanceOver=0x7f060023;
        public static final int balanceRemaining=0x7f060022;
        public static final int btnCancel=0x7f060005;
        public static final int btnDone=0x7f060006;
        public static final int budgetButton=0x7f060028;
        public static final int budgetChanged=0x7f060029;
        public static final int budgetHint=0x7f060027;
        public static final int budgetQuestion=0x7f060026;
        public static final int currency=0x7f06000f;
        public static final int headingPriceCalculator=0x7f060004;
        public static final int inputByBarcodeFailed=0x7f06000d;
        public static final int inputByBarcodeSucceeded=0x7f06000c;
        public static final int inputByCameraFailed=0x7f060008;
        public static final int inputByCameraSucceeded=0x7f060007;
        public static final int inputByVoiceFailed=0x7f06000a;
        public static final int inputByVoicePrompt=0x7f06000b;
        public static final int inputByVoiceSucceeded=0x7f060009;
        public static final int invalidBudget=0x7f060014;
        public static final int invalidGesture=0x7f060013;
        public static final int itemAddFailed=0x7f06001a;
        public static final int itemAddHint=0x7f06001b;
        public static final int itemDeleted=0x7f06001f;
        public static final int itemFoodgroup=0x7f06001e;
        public static final int itemNameCompletionHint=0x7f060000;
        public static final int itemNameHint=0x7f06001c;
        public static final int itemPriceHint=0x7f06001d;
        public static final int itemQuantityHint=0x7f060003;
        public static final int itemSubmit=0x7f060019;
        public static final int itemUnitPriceHint=0x7f060002;
        public static final int menuItemGoToReport=0x7f060016;
        public static final int menuItemStartNew=0x7f060017;
        public static final int motallyAppKey=0x7f06002a;
        public static final int planPaused=0x7f060020;
        public static final int reportBarZeroHint=0x7f060012;
        public static final int serviceMotally=0x7f060001;
        public static final int suggestionButtonHint=0x7f060011;
        public static final int sum=0x7f060024;
        public static final int unexpectedResult=0x7f06000e;
        public static final int versionName=0x7f060018;
        public static final int welcomeStart=0x7f060010;
        public static final int yourBudget=0x7f060021;
        public static final int zeroBudget=0x7f060015;
    }
    public static final class styleable {
/**
            Attributes that can be used with a com_admob_android_ads_AdView.
             @see #com_admob_android_ads_AdView_backgroundColor
             @see #com_admob_android_ads_AdView_primaryTextColor
             @see #com_admob_android_ads_AdView_secondaryTextColor
             @see #com_admob_android_ads_AdView_keywords
             @see #com_admob_android_ads_AdView_refreshInterval
        */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
