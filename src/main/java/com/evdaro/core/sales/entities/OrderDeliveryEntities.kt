package com.evdaro.core.sales.entities
