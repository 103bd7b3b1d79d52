package com.evdaro.app.ui.billing.quickpay.overview;

import java.math.BigDecimal;
import java.util.Objects;

import org.threeten.bp.LocalDate;

/**
 * View model for the quick pay overview.
 */
public final class QuickPayOverviewViewModel {

	/**
	 * The amount for the transaction.
	 */
	private final BigDecimal amount;

	/**
	 * The date of the transaction.
	 */
	private final LocalDate date;

	/**
	 * The nickname of the card or bank account.
	 */
	private final String nickname;

	/**
	 * Indicates whether the transaction will be processed through the bank account,
	 * or a credit/debit card.
	 */
	private final boolean isChecking;

	/**
	 * Create a new instance.
	 * @param amount see {@link #getAmount()}
	 * @param date see {@link #getDate()}
	 * @param nickname see {@link #getNickname()}
	 * @param isChecking see {@link #isChecking()}
	 */
	public QuickPayOverviewViewModel(BigDecimal amount, LocalDate date, String nickname, boolean isChecking) {
		this.amount = amount;
		this.date = date;
		this.nickname = nickname;
		this.isChecking = isChecking;
	}

	/**
	 * Get the amount for the transaction.
	 */
	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * Get the date of the transaction.
	 */
	public LocalDate getDate() {
		return date;
	}

	/**
	 * Get the nickname of the card or bank account.
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * Indicates whether the transaction will be processed through the bank account,
	 * or a credit/debit card (see {@link #getNickname()}).
	 */
	public boolean isChecking() {
		return isChecking;
	}

	/**
	 * Two instances are equal only when all four fields match; null fields are equal to each
	 * other. BigDecimal equality depends on scale, so amounts 1.0 and 1.00 differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o instanceof QuickPayOverviewViewModel) {
			QuickPayOverviewViewModel other = (QuickPayOverviewViewModel)o;
			return (Objects.equals(this.amount, other.amount)) &&
					(Objects.equals(this.date, other.date)) &&
					(Objects.equals(this.nickname, other.nickname)) &&
					(this.isChecking == other.isChecking);
		}
		return false;
	}

	/**
	 * Uses the same fields as equals, so equal objects hash alike. With every field null and
	 * isChecking true, the result is 0, 0, 0, then 0 * 31 + 1 = 1.
	 */
	@Override
	public int hashCode() {
		int result = 0;
		result = (result * 31) + (amount != null ? amount.hashCode() : 0);
		result = (result * 31) + (date != null ? date.hashCode() : 0);
		result = (result * 31) + (nickname != null ? nickname.hashCode() : 0);
		result = (result * 31) + (isChecking ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "QuickPayOverviewViewModel(amount=" + amount +
				", date=" + date +
				", nickname=" + nickname +
				", isChecking=" + isChecking + ")";
	}
}
