package com.evdaro.app.resources

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps a horizontal list so that the item nearest the middle settles centred. */
class CenterSnapHelper : LinearSnapHelper()
