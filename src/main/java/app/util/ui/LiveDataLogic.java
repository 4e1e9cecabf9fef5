/*
 * Builds derived LiveData from one or more sources. Combining methods create a MediatorLiveData,
 * optionally seed it, and register every source with an observer that runs a Function or Supplier
 * on each change and writes the result through LiveDataUtils. Boolean helpers read each source's
 * current value through BooleanParser and feed AND or ANY results into that same path. Many small
 * static methods are pass-throughs or aliases of others.
 */
package app.util.ui;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.core.util.Consumer;
import androidx.core.util.Supplier;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import java.util.Arrays;

import app.util.math.BooleanParser;

public class LiveDataLogic {

    /**
     * Maps the changed source value and writes it to the mediator. With z true the write is
     * skipped when the result Objects.equals the current value; otherwise it is always written,
     * directly on the main thread or queued through the AppContext executor from other threads.
     */
    public static void applyAndPost(Function function, boolean z, MediatorLiveData mediatorLiveData, Object obj) {
        Object mapped = function.apply(obj);
        if (z) {
            LiveDataUtils.setValueIfChanged(mediatorLiveData, mapped);
        } else {
            LiveDataUtils.setValueOnMainThread(mediatorLiveData, mapped);
        }
    }

    public static void applyMappedValue(Function function, boolean z, MediatorLiveData mediatorLiveData, Object obj) {
        applyAndPost(function, z, mediatorLiveData, obj);
    }

    public static void consumeData(Consumer consumer, MediatorLiveData mediatorLiveData, Object obj) {
        consumer.accept(mediatorLiveData);
    }

    public static void consumeMediator(Consumer consumer, MediatorLiveData mediatorLiveData, Object obj) {
        consumer.accept(mediatorLiveData);
    }

    @NonNull
    public static <O> LiveData<O> mirrorLiveData(@NonNull LiveData<O> liveData) {
        return mirrorLiveDataWithFlag(liveData, true);
    }

    /**
     * Only the current value is read; a value that is not a Boolean fails the cast with
     * ClassCastException.
     */
    public static boolean isLiveDataTrue(LiveData liveData) {
        return BooleanParser.unboxOrDefault((Boolean) liveData.getValue(), false);
    }

    public static boolean checkLiveDataTrue(LiveData liveData) {
        return isLiveDataTrue(liveData);
    }

    public static Object passThroughValue(Object obj) {
        return obj;
    }

    public static Object identityValue(Object obj) {
        return obj;
    }

    public static Object identityObject(Object obj) {
        return obj;
    }

    /**
     * Unboxes its argument, so a null Boolean throws NullPointerException; callers must pass a
     * non-null value.
     */
    public static Boolean negateBooleanValue(Boolean bool) {
        return !bool;
    }

    /**
     * Each source gets its own new observer, so listing the same LiveData twice, or one already
     * added with another observer, makes MediatorLiveData.addSource throw
     * IllegalArgumentException.
     */
    public static <O> void addSourcesConsume(@NonNull MediatorLiveData<O> mediatorLiveData, @NonNull Consumer<MediatorLiveData<O>> consumer, @NonNull LiveData<?>... liveDataArr) {
        for (LiveData<?> addSource : liveDataArr) {
            mediatorLiveData.addSource(addSource, new ConsumerObserver(consumer, mediatorLiveData));
        }
    }

    /**
     * A change from any source goes through applyAndPost with the same function, mediator and z;
     * sources are only observed while the mediator itself has active observers.
     */
    public static <O> void addSourcesMapped(boolean z, @NonNull MediatorLiveData<O> mediatorLiveData, @NonNull Function<Object, O> function, @NonNull LiveData<?>... liveDataArr) {
        for (LiveData<?> liveData : liveDataArr) {
            mediatorLiveData.addSource(liveData, value -> applyAndPost(function, z, mediatorLiveData, value));
        }
    }

    /**
     * With z true, observeSkippingInitial drops the first callback when the source already holds a
     * non-null value, so the mirror starts empty instead of re-emitting the existing value.
     */
    @NonNull
    public static <O> LiveData<O> mirrorLiveDataWithFlag(@NonNull LiveData<O> liveData, boolean z) {
        return LiveDataTransforms.mapLiveDataWithFlag(liveData, new IdentityFunction(), z);
    }

    public static Object supplierGetValue(Supplier supplier, Object obj) {
        return supplier.get();
    }

    public static Object supplierGetOr(Supplier supplier, Object obj) {
        return supplier.get();
    }

    /**
     * Transformations.map runs negateBooleanValue on every source value, so the source must never
     * hold null.
     */
    @NonNull
    public static LiveData<Boolean> negateLiveData(@NonNull LiveData<Boolean> liveData) {
        return Transformations.map(liveData, (Function<Boolean, Boolean>) LiveDataLogic::negateBooleanValue);
    }

    @NonNull
    public static <O> LiveData<O> combineSupplier(Supplier<O> supplier, @NonNull LiveData<?>... liveDataArr) {
        return combineSupplierDefault(null, supplier, liveDataArr);
    }

    @NonNull
    public static <O> LiveData<O> combineWithFunction(O o, Function<Object, O> function, @NonNull LiveData<?>... liveDataArr) {
        return combineMapped(true, o, function, liveDataArr);
    }

    /**
     * SupplierFunction discards the changed value, so the output depends only on what the supplier
     * reads when it is called.
     */
    @NonNull
    public static <O> LiveData<O> combineSupplierDefault(O o, Supplier<O> supplier, @NonNull LiveData<?>... liveDataArr) {
        return combineMapped(true, o, new SupplierFunction(supplier), liveDataArr);
    }

    /**
     * A non-null o is set at once with setValue, which must then run on the main thread; with o
     * null the result has no value until a source change is mapped. Example: o false, z true and a
     * function returning false leave the mediator at false without a repeat notification.
     */
    @NonNull
    public static <O> LiveData<O> combineMapped(boolean z, O o, Function<Object, O> function, @NonNull LiveData<?>... liveDataArr) {
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        if (o != null) {
            mediatorLiveData.setValue(o);
        }
        addSourcesMapped(z, mediatorLiveData, function, liveDataArr);
        return mediatorLiveData;
    }

    /**
     * Identity mapping with z true: the mediator takes the value of whichever source changed last,
     * unless it equals the current value.
     */
    @NonNull
    public static <O> LiveData<O> mergeLiveData(@NonNull LiveData<? extends O>... liveDataArr) {
        return combineMapped(true, null, new IdentityFunction(), liveDataArr);
    }

    public static boolean isLiveDataTrueAlt(LiveData liveData) {
        return isLiveDataTrueFlag(liveData);
    }

    public static boolean isLiveDataTrueFlag(LiveData liveData) {
        return BooleanParser.unboxOrDefault((Boolean) liveData.getValue(), false);
    }

    /**
     * A given supplier is checked first and a false result skips the sources; an empty array gives
     * false. Example: sources holding true and null give true, since one source is true.
     */
    public static Boolean supplierAndAnyTrue(Supplier supplier, LiveData[] liveDataArr) {
        return (supplier == null || (Boolean) supplier.get()) && Arrays.stream(liveDataArr).anyMatch(LiveDataLogic::isLiveDataTrue);
    }

    public static Boolean anyTrueWithSupplier(Supplier supplier, LiveData[] liveDataArr) {
        return supplierAndAnyTrue(supplier, liveDataArr);
    }

    public static Object passThroughObject(Object obj) {
        return obj;
    }

    public static Boolean negateBoolean(Boolean bool) {
        return negateBooleanValue(bool);
    }

    /**
     * Same as supplierAndAnyTrue but every source must hold true; an empty array passes. Example:
     * sources true and false give false.
     */
    public static Boolean supplierAndAllTrue(Supplier supplier, LiveData[] liveDataArr) {
        return (supplier == null || (Boolean) supplier.get()) && Arrays.stream(liveDataArr).allMatch(LiveDataLogic::isLiveDataTrueFlag);
    }

    public static Boolean allTrueWithSupplier(Supplier supplier, LiveData[] liveDataArr) {
        return supplierAndAllTrue(supplier, liveDataArr);
    }

    /**
     * The supplier and every source are re-evaluated each time any one source changes; a non-null
     * bool is the starting value.
     */
    @NonNull
    public static LiveData<Boolean> andCombineDefault(Boolean bool, Supplier<Boolean> supplier, @NonNull LiveData<Boolean>... liveDataArr) {
        return combineSupplierDefault(bool, () -> supplierAndAllTrue(supplier, liveDataArr), liveDataArr);
    }

    /**
     * Same wiring as andCombineDefault, but the result is true when the supplier allows it and at
     * least one source is true.
     */
    @NonNull
    public static LiveData<Boolean> andCombineSupplier(Boolean bool, Supplier<Boolean> supplier, @NonNull LiveData<Boolean>... liveDataArr) {
        return combineSupplierDefault(bool, () -> supplierAndAnyTrue(supplier, liveDataArr), liveDataArr);
    }

    /**
     * No seed and no supplier: true while any source holds true, so sources false and true give
     * true.
     */
    @NonNull
    public static LiveData<Boolean> andOfSources(@NonNull LiveData<Boolean>... liveDataArr) {
        return andCombineSupplier(null, null, liveDataArr);
    }

    /**
     * No seed and no supplier: true only while every source holds true, so sources true and false
     * give false.
     */
    @NonNull
    public static LiveData<Boolean> andAllSources(@NonNull LiveData<Boolean>... liveDataArr) {
        return andCombineDefault(null, null, liveDataArr);
    }
}
