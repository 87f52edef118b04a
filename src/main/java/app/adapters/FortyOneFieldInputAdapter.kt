/*
 * Serializes a FieldSetInput into the fields of a JSON object for a GraphQL request, one key per
 * input field, and refuses to deserialize one. toJson walks the value's Optional fields in a fixed
 * sequence; for each one that is Optional.Present it writes the key, then hands the wrapped value
 * to that field's own adapter, wrapped with obj(), nullable() and optional(). Only names and
 * values are written here, so the caller must begin the surrounding object, for example by
 * wrapping this adapter with obj(), and end it after toJson returns. The object holds no state, so
 * nothing carries over from one call to the next.
 */
package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.FieldSetInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import unnamed.StringTable

/**
 * Singleton with no fields, so one instance can be shared by every caller and every request.
 */
object FortyOneFieldInputAdapter : Adapter<FieldSetInput> {

    // Input types are only written, never read.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldSetInput {
        // Every call throws before returning, so this adapter can serve only toJson; using it to
        // parse a response fails at once with the DataReadFailure built here.
        throw DataReadFailure.create(
            reader,
            StringFieldInputAdapter.decode(""),
            customScalarAdapters,
            StringFieldInputAdapter.decode(""),
            StringFieldInputAdapter.decode("")
        )
    }

    // Only fields holding a present value are written.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FieldSetInput) {
        // The check comes first because the optional() wrapper takes only a present value, and
        // skipping the name as well keeps an absent field out of the JSON entirely rather than
        // sending it as null.
        if (value.optionalObject is Optional.Present) {
            // The key must be written before the value, because JsonWriter pairs the next value it
            // receives with the last name written.
            writer.name(StringFieldInputAdapter.decode(""))
            // The chain reads from the outside in: optional() unwraps Present, nullable() writes
            // JSON null when the wrapped value is null, and obj() opens and closes a nested object
            // around the nested adapter's own fields. Example: Optional.Present(null) gives the
            // key followed by null, while Optional.Absent gives no key at all.
            OptionalObjectInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionalObject)
        }
        // Each later block repeats the same guard, name and write steps, so the JSON keys come out
        // in the order of these blocks, not in the order the fields were set.
        if (value.phone is Optional.Present) {
            // Unlike most of the keys here, this name is looked up by number in StringTable and
            // passed through StringFieldInputAdapter.fromJson rather than decode; whatever string
            // that returns becomes the JSON key.
            writer.name(StringFieldInputAdapter.fromJson(StringTable.get(8025)))
            PhoneInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.phone)
        }
        if (value.email is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            EmailInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.email)
        }
        if (value.optionalTwoObj is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            OptionalTwoObjAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionalTwoObj)
        }
        if (value.note is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            NoteInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.note)
        }
        if (value.discount is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            DiscountInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.discount)
        }
        if (value.refund is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            RefundInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.refund)
        }
        // Fields are independent of one another: one being absent does not affect whether any
        // other is written, so any subset of the fields, from none to all, may appear.
        if (value.entry is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            EntryInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.entry)
        }
        if (value.meta is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            MetaInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.meta)
        }
        if (value.tag is Optional.Present) {
            // As with the phone key, this name comes from a numbered StringTable entry through
            // StringFieldInputAdapter.fromJson.
            writer.name(StringFieldInputAdapter.fromJson(StringTable.get(8026)))
            TagInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.tag)
        }
        if (value.status is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            StatusInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.status)
        }
        if (value.title is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            TitleInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.title)
        }
        if (value.url is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            UrlInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.url)
        }
        if (value.image is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ImageInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.image)
        }
        if (value.video is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            VideoInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.video)
        }
        if (value.audio is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            AudioInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.audio)
        }
        if (value.file is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            FileInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.file)
        }
        if (value.link is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            LinkInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.link)
        }
        if (value.region is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            RegionInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.region)
        }
        if (value.country is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            CountryInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.country)
        }
        if (value.city is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            CityInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.city)
        }
        if (value.zone is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ZoneInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.zone)
        }
        if (value.route is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            RouteInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.route)
        }
        // If every field is Optional.Absent, toJson writes no key at all and the object that the
        // caller wraps around it stays empty.
        if (value.stop is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            StopInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.stop)
        }
        if (value.schedule is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ScheduleInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.schedule)
        }
        if (value.slot is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            SlotInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.slot)
        }
        if (value.rate is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            RateInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.rate)
        }
        if (value.quote is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            QuoteInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.quote)
        }
        if (value.order is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            OrderInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.order)
        }
        if (value.invoice is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            InvoiceInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.invoice)
        }
        if (value.receipt is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ReceiptInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.receipt)
        }
        // If a nested adapter throws, the walk stops there: the keys already written stay in the
        // writer and no later block runs.
        if (value.ledger is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            LedgerInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.ledger)
        }
        if (value.account is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            AccountInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.account)
        }
        if (value.profile is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            ProfileInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.profile)
        }
        if (value.session is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            SessionInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.session)
        }
        if (value.token is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            TokenInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.token)
        }
        if (value.key is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            KeyInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.key)
        }
        if (value.group is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            GroupInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.group)
        }
        if (value.member is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            MemberInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.member)
        }
        if (value.role is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            RoleInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.role)
        }
        // This is the last field. After it, toJson returns without closing the object, leaving
        // that to whatever opened it.
        if (value.permission is Optional.Present) {
            writer.name(StringFieldInputAdapter.decode(""))
            PermissionInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.permission)
        }
    }
}
