/*
 * Packs frame counts into a bit array as consecutive 12-bit fields: first the right count of frame
 * 0, then for each later frame its left count and, when present, its right count. The left count
 * of frame 0 is never written, and only the low 12 bits of each count are kept.
 */
package app.bits;

import java.util.List;

import bitarray.BitArray;

abstract class BitPacker {
  // Every value is written as 12 bits, most significant bit first.
  static BitArray encode(List<Frame> frames) {
    int halfWords = frames.size() << 1;
    // With 3 frames whose last right is null this gives 6 - 2 = 4 fields, matching 1 + 2 + 1
    // written; an empty list makes the get call throw.
    int payloadWords = frames.get(frames.size() - 1).getRight() == null ? halfWords - 2 : halfWords - 1;
    BitArray payload = new BitArray(payloadWords * 12);
    int bit = 0;
    int starter = frames.get(0).getRight().getCount();

    // The offset inside the field is 11 - i, so 5 (binary 101) sets offsets 9 and 11 of its field.
    for (int i = 11; i >= 0; bit++)
    {
      if ((starter & 1 << i) != 0)
      {
        payload.set(bit);
      }
      i--;

    }

    for (int idx = 1; idx < frames.size(); idx++) {
      Frame frame = frames.get(idx);
      int count = frame.getLeft().getCount();

      for (int i = 11; i >= 0; bit++)
      {
        if ((count & 1 << i) != 0)
        {
          payload.set(bit);
        }
        i--;

      }

      if (frame.getRight() != null) {
        count = frame.getRight().getCount();

        for (int i = 11; i >= 0; bit++)
        {
          if ((count & 1 << i) != 0)
          {
            payload.set(bit);
          }
          i--;

        }
      }
    }

    return payload;
  }
}
