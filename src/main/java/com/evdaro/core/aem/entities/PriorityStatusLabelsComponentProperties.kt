package com.evdaro.core.aem.entities

/**
 * AEM labels of the priority status component. Every text is a nullable String that defaults to
 * null and every list has a default, so a key missing from the JSON keeps its default and the class
 * can be built with no arguments.
 */
data class PriorityStatusLabelsComponentProperties(
    val psAddReservationBtn: String? = null,
    val psCancelPopUpDescText: String? = null,
    val psCancelSelectionnHeader: String? = null,
    val psChangeDeviceBtn: String? = null,
    val psChangePopUpDescText: String? = null,
    val psChangeSelectionHeader: String? = null,
    val psCompletePreorderPackageOrderBtn: String? = null,
    val psCompletePreorderSubtitle: String? = null,
    val psConfirmationDetailHdr: String? = null,
    val psConfirmationOkBtn: String? = null,
    val psConfirmationReserveAnotherBtn: String? = null,
    val psConfirmationTitle: String? = null,
    val psConformationBannerImage: String? = null,
    val psDashboardChooseOptionSubtext: String? = null,
    val psDashboardChooseOptionTitle: String? = null,
    val psDeviceWallBanner: String? = null,
    val psDeviceWallPriceLbl: String? = null,
    val psDeviceWallTitle: String? = null,
    val psDoneButton: String? = null,
    val psEditReservationBannerImage: String? = null,
    val psEditReservationBannerTitle: String? = null,
    val psEditReservationFaqText: String? = null,
    val psManageReservationsSubtitle: String? = null,
    val psMangageNoReservationDesc: String? = null,
    val psNewLinePackageHdr: String? = null,
    val psNoButton: String? = null,
    val psOrderConfirmationBannerImage: String? = null,
    val psOrderConfirmationBannerTitle: String? = null,
    val psPackageCancelBtn: String? = null,
    val psPackageEditBtn: String? = null,
    val psPdpBannerImage: String? = null,
    val psPdpCompleteBannerTitle: String? = null,
    val psPdpPriorityQueueMessage: String? = null,
    val psPdpConfigureBannerTitle: String? = null,
    val psPdpDetailsLbl: String? = null,
    val psPdpOverviewLbl: String? = null,
    val psPdpPaymentOptionNotAvailableLabel: String? = null,
    val psPdpReserveBtn: String? = null,
    val psPdpRetailPrice: String? = null,
    val psPdpSpecsLbl: String? = null,
    val psPdpWhatsInBoxLbl: String? = null,
    val psPreorderBannerImage: String? = null,
    val psPreorderBannerTitle: String? = null,
    val psPreorderEmptyLabel: String? = null,
    val psPreorderItemLabel: String? = null,
    val psPreorderItemsLabel: String? = null,
    val psReserveLabel: String? = null,
    val psSelectThisDeviceBtn: String? = null,
    val psSplashBanerImg: String? = null,
    val psSplashBtnLbl: String? = null,
    val psSplashHdr: String? = null,
    val psSplashSubhdr1: String? = null,
    val psSplashSubhdr2: String? = null,
    val psUpgradePackageHdr: String? = null,
    val psYesButton: String? = null,
    val psSplashDescBullets: List<BulletText>? = null,
    val psConfirmationDescBullets: List<BulletText>? = null,
    val psConfirmationActionItems: List<ActionItem> = emptyList()
) {
    /**
     * One bullet line with its icon path, which callers put after the AEM base URL.
     */
    data class BulletText(
        val text: String = "",
        val icon: String = ""
    )

    /**
     * One action on the confirmation screen; callers pick the action by its id.
     */
    data class ActionItem(
        val id: String = "",
        val title: String? = null,
        val image: String? = null
    )
}
