package it.unimi.dsi.fastutil.shorts;

import java.util.Spliterator;

import unnamed.StringTable;

/** A class providing index-based building blocks for type-specific spliterators.
 *
 * @see java.util.Spliterator
 */

public final class ShortBigSpliterators {

	/** An abstract class to make it easier to implement {@link java.util.Spliterator}s using an underlying index-based
	 * data store, such as an array. Subclasses need simply provide the abstract accessor methods
	 * ({@link #get(long)}, {@link #makeForSplit(long, long)}, {@link #getMaxPos()}), and the pair of protected constructors defining
	 * the source of the data and the current index and final index, respectively, and this class
	 * will do the rest of the work
	 *
	 * <p>This hierarchy currently has implementations that only differ in how they
	 * cache or determine the final index of the data source:
	 *
	 * <pre> {@code
	 *                    AbstractIndexBasedSpliterator
	 *                               ^
	 *                               |
	 *                     ---------------------------
	 *                    ^                           ^
	 *                    |                           |
	 * LateBindingSizeIndexBasedSpliterator  EarlyBindingSizeIndexBasedSpliterator
	 * } </pre>
	 *
	 *  <p>This is meant to be an internal abstraction only.
	 *
	 */
	public static abstract class AbstractIndexBasedSpliterator extends AbstractShortSpliterator {
		protected long pos; // Current index, modified on advance/skip/split.
		
		/** Create a spliterator with the given starting index. The ending index will either be calculated once
		 *  in the constructor, or lazily evaluated and cached first time it is needed
		 *  
		 * @param initialPos the starting index of the spliterator
		 */
		protected AbstractIndexBasedSpliterator(long initialPos) {
			pos = initialPos;
		}

		/** Perform bounds checking for spliterator split operations */
		private void splitPointCheck(long splitPoint, long hi) {
			if(splitPoint < pos || splitPoint > hi) throw new IndexOutOfBoundsException(StringTable.get(8360) + splitPoint + " outside of range of current position " + pos + " and range end " + hi);
		}
		
		/** Get the item at the given index
		 * 
		 * @param i the index to search for
		 * @return the element at that index
		 */

		protected abstract short get(long i);

		/** Create a new spliterator of the same runtime type over only the specified section of the data store
		 *
		 * @param from the starting index of the new spliterator
		 * @param to the (index for) one past the last element of the spliterator
		 * @return a new spliterator with the same data source, but restricted to the indicated range
		 */

		protected abstract ShortSpliterator makeForSplit(long from, long to);

		/** Access the backing store of the spliterator. If the final index was not calculated up front
		 * and cached, then this method will be the first method that lazy evaluation would apply to.
		 * 
		 * @return the (one past the) final index of the spliterator
		 */
		protected abstract long getMaxPos();

		/** Return the midpoint to split at, so that each half has (almost) equal length. Called by trySplit
		 * before pos is moved.
		 * 
		 * @return the position to split at.
		 */
		protected long computeSplitPoint() {
			final long hi = getMaxPos();
			final long mid = pos + (hi - pos) / 2;
			return mid;
		}
		
		/* ***************************************
		 * Public methods inherited by subclasses *
		 ***************************************** */

		@Override
		public void forEachRemaining(ShortConsumer action) {
			final long max = getMaxPos();
			while(pos < max) {
				action.accept(get(pos));
				++pos;
			}
		}

		@Override
		public boolean tryAdvance(ShortConsumer action) {
			final long max = getMaxPos();
			if(pos >= max) return false;
			action.accept(get(pos++));
			return true;
		}

		@Override
		public long skip(long n) {
			if (n < 0)
				 throw new IllegalArgumentException("Argument must be nonnegative: " + n);
			final long max = getMaxPos();
			if (pos >= max)
				return 0;
			final long remaining = max - pos;
			if (n < remaining) {
				pos += n;
				return n;
			}
			else {
				n = remaining;
				pos = max;
				return n;
			}
		}
		
		/** Return a spliterator over the first half of the remaining range, leaving the rest accessed by this one.
		 * Specifically, move the position of this spliterator to be the (approximate) halfway point, i.e. the end
		 * of the returned spliterator should be the beginning of this one. As an example, if the initial position
		 * is at the beginning of an 8-element array with the position starting at 0 and the end at 8, then the
		 * split will be a new spliterator with (0, 4), while this spliterator will begin at 4 and go to 8.
		 * 
		 * @return a new spliterator over the first half of the range, or null if fewer than two elements
		 * are left or the subclass does not allow splitting that range.
		 */
		@Override
		public ShortSpliterator trySplit() {
			final long hi = getMaxPos();
			final long mid = computeSplitPoint();
			// Can't split if the range size is evenly 1 or 0
			// If pos starts at 0 and hi is 5, midpoint is 2, so this collection can be split evenly into [0, 1] and [2, 4]
			// If pos starts at 0 and hi is 6, midpoint is 3, so this collection can be split evenly into [0, 1, 2] and [3, 4, 5]
			// If pos starts at 0 and hi is 7, midpoint is 3, so this collection can be split unevenly into [0, 1, 2] and [3, 4, 5, 6]
			// If pos starts at 10 and hi is 15, midpoint is 12, etc.
			if(mid == pos || mid == hi) return null;
			this.splitPointCheck(mid, hi);
			// Due to forcing at least one element in each half by the tests above, the returned spliterator
			// should be nonempty; if it is null, it just means that the spliterator's strategy inherently doesn't
			// allow splitting that particular range
			final ShortSpliterator ret = makeForSplit(pos, mid);
			if(ret != null) pos = mid; // only position change if split worked
			return ret;
		}

		@Override
		public long estimateSize() {
			return getMaxPos() - pos;
		}
		
		@Override
		public int characteristics() {
			// Ordered, sized and subsized, with non-null elements
			return Spliterator.ORDERED | Spliterator.SIZED | Spliterator.SUBSIZED | Spliterator.NONNULL;
		}
		
	}
	
	/** An {@link AbstractIndexBasedSpliterator} implementation that calculates the final index of the
	 * underlying data collection by calling a {@link #getMaxPosFromBackingStore} when needed. This allows
	 * for lazy evaluation semantics; the value is only cached once this spliterator has been split.
	 *
	 */
	public static abstract class LateBindingSizeIndexBasedSpliterator
		extends AbstractIndexBasedSpliterator {
		private boolean maxPosFixed;
		protected long maxPos;
		
		/** Get the backing store prior to the first use of one of the methods which require
		 * it.
		 * 
		 * @return the length of the backing store
		 */
		protected abstract long getMaxPosFromBackingStore();

		/** Instantiate a spliterator with an unknown end-point that will only ever be necessary
		 * if explicitly requested later (e.g. call to getMaxPos(), or trySplit)
		 * @param initialPos the initial position carried by the spliterator
		 */
		protected LateBindingSizeIndexBasedSpliterator(long initialPos) {
			super(initialPos);
			maxPosFixed = false;
			maxPos = -1; // An obviously-wrong value, should be ignored
		}

		/** Instantiate a late-bound spliterator with a pre-calculated length. This is 
		 * meant to be used when splitting an existing spliterator, where the length was already
		 * calculated once by it.
		 * 
		 * @param initialPos the initial position carried by the spliterator
		 * @param maxPos the end point of the spliterator, calculated previously
		 */
		protected LateBindingSizeIndexBasedSpliterator(long initialPos, long maxPos) {
			super(initialPos);
			this.maxPos = maxPos;
			maxPosFixed = true;
		}

		@Override
		protected final long getMaxPos() {
			return maxPosFixed ? maxPos : getMaxPosFromBackingStore();
		}
		
		@Override
		public ShortSpliterator trySplit() {
			final ShortSpliterator ret = super.trySplit();
			if(!maxPosFixed && ret != null) {
				// This is new; set it here
				maxPos = getMaxPosFromBackingStore(); 
				maxPosFixed = true;
			}
			
			return ret;
		}
	}

	/** An {@link AbstractIndexBasedSpliterator} implementation that expects its length to be supplied in the
	 * constructor, and thus will never lazily evaluate it. This is recommended
	 * in contexts when the length is known (e.g. arrays), but should not be used if it is potentially
	 * subject to change in the actual data store (e.g. lists).
	 * 
	 *
	 */
	public static abstract class EarlyBindingSizeIndexBasedSpliterator
		extends AbstractIndexBasedSpliterator {

		/** The end index (exclusive) of this spliterator. Not stored in superclass, since it isn't necessary there */
		protected final long maxPos;

		/** Instantiate a spliterator with a given maximum length, such as for data stores with a
		 * known fixed length. This is recommended to e.g. wrap arrays.
		 * 
		 * @param initialPos the initial position carried by the spliterator
		 * @param maxPos the end point of the spliterator, passed in by the user
		 */
		protected EarlyBindingSizeIndexBasedSpliterator(long initialPos, long maxPos) {
			super(initialPos);
			this.maxPos = maxPos;
		}

		@Override
		protected final long getMaxPos() {
			return maxPos;
		}
		
	}
	
}
