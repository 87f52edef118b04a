/*
 * Serializes a SevenOptionalInput by writing each of its Optional fields that is present under its
 * key, through that field's nested adapter, and throws if asked to read one. The fields are
 * visited in a fixed order, which becomes the order of keys in the output. The caller must open
 * and close the enclosing JSON object around toJson.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.SevenOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object SevenFieldInputAdapter : Adapter<SevenOptionalInput> {

    // Input types are only written, never read.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SevenOptionalInput {
        // No value is ever returned here; the throw is the only outcome of reading.
        throw DataReadFailure.create(
            reader,
            StringFieldInputAdapter.decode(""),
            customScalarAdapters,
            StringFieldInputAdapter.decode(""),
            StringFieldInputAdapter.decode("")
        )
    }

    // Only fields holding a present value are written.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SevenOptionalInput) {
        // An absent field leaves no key behind. Optional.Present(null) still writes the key and
        // then null, because nullable() handles the null before obj() is reached.
        if (value.address is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            AddressInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.address)
        }
        if (value.contact is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ContactInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.contact)
        }
        if (value.payment is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            PaymentInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.payment)
        }
        if (value.shipping is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ShippingInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.shipping)
        }
        if (value.coupon is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            CouponInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.coupon)
        }
        if (value.tax is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            TaxInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.tax)
        }
        // The tagFilter value is nested through OptionalRefSingleInputAdapter, so its body holds
        // at most one key. The obj() here supplies the braces that adapter does not write itself.
        if (value.tagFilter is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            OptionalRefSingleInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.tagFilter)
        }
    }
}
