/*
 * Bundles several unrelated jobs in one class, chosen by the constructor used and by kind. It
 * answers an offerings fetch by selecting the first package and filling price and plan labels,
 * acts as a caption track over sorted event times, keeps pre- and post-layout info per view holder
 * for item animation, maps adapter positions to span slots alongside a list of full-span entries,
 * and checks child views against their parent's bounds. The untyped fields first and second hold
 * whatever the active role needs and are cast on every use, so a method only works on an instance
 * built for its role. The span array grows through ensureSize and is shifted by offsetForAddition
 * and offsetForRemoval.
 */
package app.offer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elralor.fyb.model.entity.Offer;
import com.elralor.fyb.ui.MainViewModel;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.GoogleStoreProduct;
import com.revenuecat.purchases.models.GoogleStoreProductKt;
import com.revenuecat.purchases.models.Price;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PaywallBinding;
import app.binding.PaywallLayoutBinding;
import app.binding.PriceBinding;

import bounds.ViewSearchState;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import containers.SparseList;

import kotlin.collections.CollectionsKt;

import logging.AppLogger;

import app.paymentplan.PaymentPlanFragment2;
import app.paymentplan.PaymentPlanFragment3;

import recycler.BoundsCallback;
import recycler.FullSpanEntry;
import recycler.HolderRecord;
import recycler.LayoutBoundsCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Serves several unrelated roles, selected by {@link #kind} and by the constructor used:
 * offerings callback, caption track, view holder info store, full span lookup and view bounds check.
 */
public final class PaywallCallback implements ReceiveOfferingsCallback, Subtitle {
    /**
     * Picks the branch in every switch, and its meaning differs by role: kind 0 is a list-backed
     * caption track in the Subtitle methods, a holder-info store in clear, and the offer-fragment
     * case in onReceived.
     */
    public final int kind;
    /**
     * First payload: a list of cue lists or a Cue array for captions, the holder-to-record map,
     * the lazily created int span array, the bounds callback, or the offer or fragment for
     * offerings.
     */
    public Object first;
    /**
     * Second payload: sorted event times as List<Long> or long[], the SparseList of holders, the
     * full-span entry list (may be null), the search state, or the fragment or binding for
     * offerings.
     */
    public Object second;

    /**
     * Used by the caption and offerings roles, where the caller supplies both payloads ready-made.
     */
    public PaywallCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Holder-info and span-lookup roles; the span role starts with both fields null, which the
     * span methods treat as empty.
     */
    public PaywallCallback(int kind) {
        this.kind = kind;
        // kind 1 (span lookup) allocates its storage lazily
        if (kind != 1) {
            this.first = new SimpleArrayMap<>();
            this.second = new SparseList();
        }
    }

    /**
     * Bounds-check role; a single ViewSearchState is allocated here and overwritten by every check
     * instead of being allocated per call.
     */
    public PaywallCallback(BoundsCallback callback) {
        this.kind = 2;
        this.first = callback;
        this.second = new ViewSearchState();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getNextEventTimeIndex(long timeUs) {
        // Returns the index of the first event time strictly after timeUs, or -1 when there is
        // none.
        switch (this.kind) {
            case 0: {
                List<Long> times = (List<Long>) this.second;
                Long time = timeUs;
                int index = Collections.binarySearch(times, time);
                if (index < 0) {
                    // On a miss binarySearch returns minus the insertion point minus one, and
                    // complementing it gives the first larger element. Example: times [0, 10, 20],
                    // timeUs 15 gives -3, and ~(-3) is 2, the entry 20.
                    index = ~index;
                } else {
                    // On a hit binarySearch may land on any of several equal entries, so the loop
                    // walks past all of them. Example: [0, 10, 10, 20] with timeUs 10 ends at
                    // index 3 whether the search hit 1 or 2.
                    int size = times.size();
                    // skip past all entries equal to the searched time
                    while (++index < size && times.get(index).compareTo(time) == 0) {
                    }
                }
                // An index equal to the size means every time is at or before timeUs.
                return index < ((List<Long>) this.second).size() ? index : -1;
            }
            default: {
                // With inclusive false, binarySearchCeil gives the first time strictly greater
                // than timeUs; stayInBounds false lets it return the array length, which the next
                // line turns into -1.
                int index = Util.binarySearchCeil((long[]) this.second, timeUs, false, false);
                return index < ((long[]) this.second).length ? index : -1;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public long getEventTime(int index) {
        // index must lie in [0, getEventTimeCount()); Preconditions rejects anything else before the
        // list or array is read.
        switch (this.kind) {
            case 0:
                Assertions.checkArgument(index >= 0);
                Assertions.checkArgument(index < ((List<Long>) this.second).size());
                return ((List<Long>) this.second).get(index);
            default:
                Assertions.checkArgument(index >= 0);
                Assertions.checkArgument(index < ((long[]) this.second).length);
                return ((long[]) this.second)[index];
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Cue> getCues(long timeUs) {
        switch (this.kind) {
            case 0: {
                // Finds the last event time strictly before timeUs; when timeUs is at or before
                // the first time the search returns -1 and no cues are shown.
                int index = Util.binarySearchFloor((List<Long>) this.second, timeUs, false, false);
                return index == -1 ? Collections.<Cue>emptyList() : ((List<List<Cue>>) this.first).get(index);
            }
            default: {
                int index = Util.binarySearchFloor((long[]) this.second, timeUs, false, false);
                if (index != -1) {
                    Cue[] captions = (Cue[]) this.first;
                    // Cue.EMPTY slots, compared by reference, mark gaps between captions and yield
                    // an empty list instead of a blank cue.
                    if (captions[index] != Cue.EMPTY) {
                        return Collections.singletonList(captions[index]);
                    }
                }
                return Collections.emptyList();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getEventTimeCount() {
        switch (this.kind) {
            case 0:
                return ((List<Long>) this.second).size();
            default:
                return ((long[]) this.second).length;
        }
    }

    /**
     * Marks a holder as disappearing in this layout; a record is created the first time a holder
     * is seen so that flags from different steps collect on one entry.
     */
    public void addToDisappearedInLayout(RecyclerView.ViewHolder holder) {
        HolderRecord record = (HolderRecord) ((SimpleArrayMap) this.first).getOrDefault(holder, null);
        if (record == null) {
            record = HolderRecord.obtain();
            ((SimpleArrayMap) this.first).put(holder, record);
        }
        // flag 1: disappeared
        record.flags |= 1;
    }

    public void addToPostLayout(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        HolderRecord record = (HolderRecord) ((SimpleArrayMap) this.first).getOrDefault(holder, null);
        if (record == null) {
            record = HolderRecord.obtain();
            ((SimpleArrayMap) this.first).put(holder, record);
        }
        // Replaces any post-layout info stored earlier for this holder.
        record.postInfo = info;
        // flag 8: post-layout info present
        record.flags |= 8;
    }

    public void addToPreLayout(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        HolderRecord record = (HolderRecord) ((SimpleArrayMap) this.first).getOrDefault(holder, null);
        if (record == null) {
            record = HolderRecord.obtain();
            ((SimpleArrayMap) this.first).put(holder, record);
        }
        // Replaces any pre-layout info stored earlier for this holder.
        record.preInfo = info;
        // flag 4: pre-layout info present
        record.flags |= 4;
    }

    public void clear() {
        // Kind 0 empties the holder map and sparse list; every other kind takes the span path,
        // which resets slots but keeps the array's length.
        switch (this.kind) {
            case 0:
                ((SimpleArrayMap) this.first).clear();
                ((SparseList) this.second).clear();
                return;
            default: {
                int[] spans = (int[]) this.first;
                if (spans != null) {
                    // -1 marks a position with no span recorded, the same value ensureSize writes
                    // into new slots.
                    Arrays.fill(spans, -1);
                }
                this.second = null;
                return;
            }
        }
    }

    /**
     * Makes position a valid index into the span array. The first allocation has at least 11
     * slots: position 3 gives 11, position 25 gives 26. Later growth doubles the old length until
     * it passes position, so length 11 with position 30 becomes 44, and the new slots are set to
     * -1.
     */
    public void ensureSize(int position) {
        int[] spans = (int[]) this.first;
        if (spans == null) {
            this.first = new int[Math.max(position, 10) + 1];
            Arrays.fill((int[]) this.first, -1);
        } else if (position >= spans.length) {
            int length;
            for (length = spans.length; length <= position; length *= 2) {
            }
            this.first = new int[length];
            System.arraycopy(spans, 0, (int[]) this.first, 0, spans.length);
            Arrays.fill((int[]) this.first, spans.length, ((int[]) this.first).length, -1);
        }
    }

    /**
     * Walks children from fromIndex toward toIndex, exclusive, in either direction. A child
     * meeting the preferred flags is returned at once; otherwise the result is the last child seen
     * that met the acceptable flags, or null.
     */
    public View findOneViewWithinBoundFlags(int fromIndex, int toIndex, int preferredBoundFlags, int acceptableBoundFlags) {
        // Parent bounds are read once, before the walk, and reused for every child.
        int parentStart = ((LayoutBoundsCallback) this.first).parentStart();
        int parentEnd = ((LayoutBoundsCallback) this.first).parentEnd();
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        for (; fromIndex != toIndex; fromIndex += step) {
            LayoutBoundsCallback callback = (LayoutBoundsCallback) this.first;
            View child;
            switch (callback.kind) {
                case 0:
                    child = callback.layoutManager.getChildAt(fromIndex);
                    break;
                default:
                    child = callback.layoutManager.getChildAt(fromIndex);
                    break;
            }
            int childStart = ((LayoutBoundsCallback) this.first).childStart(child);
            int childEnd = ((LayoutBoundsCallback) this.first).childEnd(child);
            ViewSearchState state = (ViewSearchState) this.second;
            state.parentStart = parentStart;
            state.parentEnd = parentEnd;
            state.childStart = childStart;
            state.childEnd = childEnd;
            // A preferred mask of zero skips that test entirely.
            if (preferredBoundFlags != 0) {
                state.flags = 0;
                state.addFlags(preferredBoundFlags);
                if (((ViewSearchState) this.second).matches()) {
                    return child;
                }
            }
            // A later acceptable match overwrites an earlier one, so the last match along the walk
            // is kept.
            if (acceptableBoundFlags != 0) {
                ViewSearchState acceptableState = (ViewSearchState) this.second;
                acceptableState.flags = 0;
                acceptableState.addFlags(acceptableBoundFlags);
                if (((ViewSearchState) this.second).matches()) {
                    acceptableMatch = child;
                }
            }
        }
        return acceptableMatch;
    }

    /**
     * Linear scan from the end of the list; returns null when the list was never created or no
     * entry has this exact position.
     */
    @SuppressWarnings("unchecked")
    public FullSpanEntry getFullSpanItem(int position) {
        List<FullSpanEntry> items = (List<FullSpanEntry>) this.second;
        if (items == null) {
            return null;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            FullSpanEntry item = ((List<FullSpanEntry>) this.second).get(i);
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public int invalidateAfter(int position) {
        // Resets span slots from position onward and returns the exclusive end of the reset range,
        // or -1 when nothing was stored there.
        int[] spans = (int[]) this.first;
        if (spans == null) {
            return -1;
        }
        if (position >= spans.length) {
            return -1;
        }
        int endPosition = -1;
        List<FullSpanEntry> items = (List<FullSpanEntry>) this.second;
        if (items != null) {
            // The entry at position itself is dropped first, then the first entry in list order at
            // or after position bounds the reset. Example: 20 slots, entries at 5 and 12,
            // invalidateAfter(3) removes the entry at 5 and resets slots 3 to 5, returning 6; with
            // no entries it resets 3 to 19 and returns 20.
            FullSpanEntry item = getFullSpanItem(position);
            if (item != null) {
                items.remove(item);
            }
            int nextIndex = -1;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (items.get(i).position >= position) {
                    nextIndex = i;
                    break;
                }
            }
            if (nextIndex != -1) {
                FullSpanEntry next = items.get(nextIndex);
                items.remove(nextIndex);
                endPosition = next.position;
            }
        }
        if (endPosition == -1) {
            Arrays.fill((int[]) this.first, position, ((int[]) this.first).length, -1);
            return ((int[]) this.first).length;
        }
        int end = Math.min(endPosition + 1, ((int[]) this.first).length);
        Arrays.fill((int[]) this.first, position, end, -1);
        return end;
    }

    /**
     * Reads bit 1, the bit set by addToDisappearedInLayout; an unknown holder counts as not
     * disappearing.
     */
    public boolean isDisappearing(RecyclerView.ViewHolder holder) {
        HolderRecord record = (HolderRecord) ((SimpleArrayMap) this.first).getOrDefault(holder, null);
        return record != null && (record.flags & 1) != 0;
    }

    /**
     * Tests one view against the parent bounds with a fixed flag mask and no preferred or fallback
     * step.
     */
    public boolean isViewWithinBoundFlags(View view) {
        ViewSearchState state = (ViewSearchState) this.second;
        int parentStart = ((LayoutBoundsCallback) this.first).parentStart();
        int parentEnd = ((LayoutBoundsCallback) this.first).parentEnd();
        int childStart = ((LayoutBoundsCallback) this.first).childStart(view);
        int childEnd = ((LayoutBoundsCallback) this.first).childEnd(view);
        state.parentStart = parentStart;
        state.parentEnd = parentEnd;
        state.childStart = childStart;
        state.childEnd = childEnd;
        ViewSearchState checkState = (ViewSearchState) this.second;
        checkState.flags = 0;
        checkState.addFlags(24579);
        return ((ViewSearchState) this.second).matches();
    }

    /**
     * Opens itemCount empty slots at positionStart and moves later slots right. Example: 11 slots,
     * inserting 2 at 3 copies slots 3 to 8 into 5 to 10, slots 9 and 10 fall off the end, and
     * slots 3 and 4 become -1.
     */
    @SuppressWarnings("unchecked")
    public void offsetForAddition(int positionStart, int itemCount) {
        int[] spans = (int[]) this.first;
        if (spans != null && positionStart < spans.length) {
            int end = positionStart + itemCount;
            // Grows the array so that end is a valid destination index before the copy.
            ensureSize(end);
            int[] grown = (int[]) this.first;
            System.arraycopy(grown, positionStart, grown, end, grown.length - positionStart - itemCount);
            Arrays.fill((int[]) this.first, positionStart, end, -1);
            List<FullSpanEntry> items = (List<FullSpanEntry>) this.second;
            if (items != null) {
                // Full-span entries at or after the insert point move by itemCount so they keep
                // matching their shifted items.
                for (int i = items.size() - 1; i >= 0; i--) {
                    FullSpanEntry item = ((List<FullSpanEntry>) this.second).get(i);
                    int itemPosition = item.position;
                    if (itemPosition >= positionStart) {
                        item.position = itemPosition + itemCount;
                    }
                }
            }
        }
    }

    /**
     * Kind 0 ignores fetch errors; every other kind logs the error text.
     */
    @Override
    public void onError(PurchasesError purchasesError) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                AppLogger.Companion.log(purchasesError.toString());
                return;
            default:
                AppLogger.Companion.log(purchasesError.toString());
                return;
        }
    }

    @Override
    public void onReceived(Offerings offerings) {
        String formattedPrice = null;
        switch (this.kind) {
            case 0: {
                String identifier = ((Offer) this.first).getIdentifier();
                // A null identifier is replaced with an empty string so getOffering always
                // receives a non-null key.
                Offering offering = offerings.getOffering(identifier == null ? "" : identifier);
                if (offering != null) {
                    List<Package> availablePackages = offering.getAvailablePackages();
                    if (availablePackages != null) {
                        // firstOrNull returns null for an empty package list, which leaves the
                        // fragment and views untouched.
                        Package firstPackage = CollectionsKt.firstOrNull(availablePackages);
                        if (firstPackage != null) {
                            OfferFragment offerFragment = (OfferFragment) this.second;
                            AppLogger.Companion.log("offer " + firstPackage);
                            offerFragment.selectedPackage = firstPackage;
                            // Only an exact title match takes the yearly branch; any other title,
                            // null included, takes the monthly one. Both branches set the caption
                            // from the view model's offer.
                            if ("Acme Yearly (Acme Tennis Club)".equals(firstPackage.getProduct().getTitle())) {
                                ViewBinding viewBinding = offerFragment.getBinding();
                                ((PriceBinding) viewBinding).tvCaption.setText(offerFragment.getMainViewModel().getOfferOrDefault().getCaption());
                                ViewBinding planBinding = offerFragment.getBinding();
                                ((PriceBinding) planBinding).tvPlan.setText("Acme Yearly");
                            } else {
                                ViewBinding captionBinding = offerFragment.getBinding();
                                ((PriceBinding) captionBinding).tvCaption.setText(offerFragment.getMainViewModel().getOfferOrDefault().getCaption());
                                ViewBinding monthlyPlanBinding = offerFragment.getBinding();
                                ((PriceBinding) monthlyPlanBinding).tvPlan.setText("Acme Monthly");
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                Offering current = offerings.getCurrent();
                if (current != null) {
                    List<Package> availablePackages = current.getAvailablePackages();
                    if (availablePackages != null) {
                        Package firstPackage = CollectionsKt.firstOrNull(availablePackages);
                        if (firstPackage != null) {
                            PaymentPlanFragment2 paymentPlanFragment = (PaymentPlanFragment2) this.first;
                            PaywallBinding paywallBinding = (PaywallBinding) this.second;
                            // The selected package is stored on the view model here, not on the
                            // fragment as in kind 0.
                            paymentPlanFragment.getViewModel().selectedPackage = firstPackage;
                            if ("Acme Yearly (Acme Tennis Club)".equals(firstPackage.getProduct().getTitle())) {
                                TextView priceText = paywallBinding.tvPrice;
                                // formattedPrice stays null when the product carries no Google
                                // store data or no price.
                                GoogleStoreProduct googleProduct = GoogleStoreProductKt.getGoogleProduct(firstPackage.getProduct());
                                if (googleProduct != null) {
                                    Price price = googleProduct.getPrice();
                                    if (price != null) {
                                        formattedPrice = price.getFormatted();
                                    }
                                }
                                priceText.setText(formattedPrice + " Billed Yearly");
                                paywallBinding.tvPlan.setText("Acme Yearly");
                                // Both branches hide the monthly row, the center divider and the
                                // choose-plan text, so only the single plan is shown.
                                View view = paywallBinding.llMonthly;
                                view.setVisibility(View.GONE);
                                View centerDivider = paywallBinding.viewCenter;
                                centerDivider.setVisibility(View.GONE);
                                View choosePlanText = paywallBinding.tvChoosePlan;
                                choosePlanText.setVisibility(View.GONE);
                            } else {
                                TextView priceText = paywallBinding.tvPrice;
                                GoogleStoreProduct playProduct = GoogleStoreProductKt.getGoogleProduct(firstPackage.getProduct());
                                if (playProduct != null) {
                                    Price price = playProduct.getPrice();
                                    if (price != null) {
                                        formattedPrice = price.getFormatted();
                                    }
                                }
                                priceText.setText(formattedPrice + " Billed Monthly");
                                paywallBinding.tvPlan.setText("Acme Monthly");
                                View monthlyRow = paywallBinding.llMonthly;
                                monthlyRow.setVisibility(View.GONE);
                                View centerView = paywallBinding.viewCenter;
                                centerView.setVisibility(View.GONE);
                                View choosePlanText = paywallBinding.tvChoosePlan;
                                choosePlanText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // The offerings are logged even when no offering or package was found.
                AppLogger.Companion.log(offerings.toString());
                return;
            }
            default: {
                // The same flow as kind 1, but with the bottom-sheet fragment and its layout
                // binding and different plan labels.
                Offering currentOffering = offerings.getCurrent();
                if (currentOffering != null) {
                    List<Package> availablePackages = currentOffering.getAvailablePackages();
                    if (availablePackages != null) {
                        Package firstPackage = CollectionsKt.firstOrNull(availablePackages);
                        if (firstPackage != null) {
                            PaymentPlanFragment3 planSheet = (PaymentPlanFragment3) this.first;
                            PaywallLayoutBinding paywallLayoutBinding = (PaywallLayoutBinding) this.second;
                            planSheet.getViewModel().selectedPackage = firstPackage;
                            if ("Acme Yearly (Acme Tennis Club)".equals(firstPackage.getProduct().getTitle())) {
                                TextView priceText = paywallLayoutBinding.tvPrice;
                                GoogleStoreProduct playProduct = GoogleStoreProductKt.getGoogleProduct(firstPackage.getProduct());
                                if (playProduct != null) {
                                    Price price = playProduct.getPrice();
                                    if (price != null) {
                                        formattedPrice = price.getFormatted();
                                    }
                                }
                                priceText.setText(formattedPrice + " Billed Yearly");
                                paywallLayoutBinding.tvPlan.setText("AcmeU Yearly");
                                View monthlyRow = paywallLayoutBinding.llMonthly;
                                monthlyRow.setVisibility(View.GONE);
                                View centerView = paywallLayoutBinding.viewCenter;
                                centerView.setVisibility(View.GONE);
                                View choosePlanText = paywallLayoutBinding.tvChoosePlan;
                                choosePlanText.setVisibility(View.GONE);
                            } else {
                                TextView priceText = paywallLayoutBinding.tvPrice;
                                GoogleStoreProduct playProduct = GoogleStoreProductKt.getGoogleProduct(firstPackage.getProduct());
                                if (playProduct != null) {
                                    Price price = playProduct.getPrice();
                                    if (price != null) {
                                        formattedPrice = price.getFormatted();
                                    }
                                }
                                priceText.setText(formattedPrice + " Billed Monthly");
                                paywallLayoutBinding.tvPlan.setText("AcmeU Monthly");
                                View monthlyRow = paywallLayoutBinding.llMonthly;
                                monthlyRow.setVisibility(View.GONE);
                                View centerView = paywallLayoutBinding.viewCenter;
                                centerView.setVisibility(View.GONE);
                                View choosePlanText = paywallLayoutBinding.tvChoosePlan;
                                choosePlanText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                AppLogger.Companion.log(offerings.toString());
                return;
            }
        }
    }

    /**
     * Drops itemCount slots starting at positionStart and moves later slots left. Example: 11
     * slots, removing 2 at 3 copies slots 5 to 10 into 3 to 8 and sets 9 and 10 to -1. A full-span
     * entry at 4 is deleted, and one at 7 becomes 5.
     */
    @SuppressWarnings("unchecked")
    public void offsetForRemoval(int positionStart, int itemCount) {
        int[] spans = (int[]) this.first;
        if (spans != null && positionStart < spans.length) {
            int end = positionStart + itemCount;
            ensureSize(end);
            int[] grown = (int[]) this.first;
            System.arraycopy(grown, end, grown, positionStart, grown.length - positionStart - itemCount);
            int[] shifted = (int[]) this.first;
            Arrays.fill(shifted, shifted.length - itemCount, shifted.length, -1);
            List<FullSpanEntry> items = (List<FullSpanEntry>) this.second;
            if (items != null) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    FullSpanEntry item = ((List<FullSpanEntry>) this.second).get(i);
                    int itemPosition = item.position;
                    if (itemPosition >= positionStart) {
                        if (itemPosition < end) {
                            ((List<FullSpanEntry>) this.second).remove(i);
                        } else {
                            item.position = itemPosition - itemCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Flag 4 returns the pre-layout info and flag 8 the post-layout info, clearing that bit. Null
     * comes back for an unknown holder or an unset bit; any other flag throws only when its bits
     * overlap the record's flags.
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo popFromLayoutStep(RecyclerView.ViewHolder holder, int flag) {
        int index = ((SimpleArrayMap) this.first).indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        HolderRecord record = (HolderRecord) ((SimpleArrayMap) this.first).valueAt(index);
        if (record != null) {
            int flags = record.flags;
            if ((flags & flag) != 0) {
                // The bit is cleared before the info is read, so each stored info is handed out
                // only once.
                int remaining = record.flags = ~flag & flags;
                RecyclerView.ItemAnimator.ItemHolderInfo info;
                if (flag == 4) {
                    info = record.preInfo;
                } else {
                    if (flag != 8) {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    info = record.postInfo;
                }
                // drop the record once neither pre nor post info is left
                if ((remaining & 0xc) == 0) {
                    ((SimpleArrayMap) this.first).removeAt(index);
                    // Recycled only after removal from the map, so the holder no longer points to
                    // the reused record.
                    HolderRecord.recycle(record);
                }
                return info;
            }
        }
        return null;
    }

    /**
     * Clears only the disappearing bit; the record stays in the map even when no bits are left.
     */
    public void removeFromDisappearedInLayout(RecyclerView.ViewHolder holder) {
        HolderRecord record = (HolderRecord) ((SimpleArrayMap) this.first).getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        record.flags &= ~1;
    }

    /**
     * Scans from the end for the same holder instance and stops at the first match, then removes
     * and recycles its record in the map.
     */
    public void removeViewHolder(RecyclerView.ViewHolder holder) {
        for (int i = ((SparseList) this.second).size() - 1; i >= 0; i--) {
            if (holder == ((SparseList) this.second).valueAt(i)) {
                SparseList list = (SparseList) this.second;
                Object[] values = list.values;
                Object value = values[i];
                Object deleted = SparseList.DELETED;
                // A slot already marked deleted is left alone; otherwise it is marked and the
                // garbage flag records that the list holds deleted slots.
                if (value != deleted) {
                    values[i] = deleted;
                    list.garbage = true;
                }
                break;
            }
        }
        HolderRecord record = (HolderRecord) ((SimpleArrayMap) this.first).remove(holder);
        if (record != null) {
            HolderRecord.recycle(record);
        }
    }
}
